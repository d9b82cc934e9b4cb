// Stand-in for Material ShapePath: the path a corner treatment draws into.
package com.google.android.material.shape;

import android.graphics.Path;

public class ShapePath {
    public final Path path = new Path();
    public float startAngle;
    public float sweepAngle;

    // Starts again at (0, startY) with the given shadow angles.
    public void reset(float startY, float startAngle, float sweepAngle) {
        path.reset();
        path.moveTo(0.0f, startY);
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
