// Stand-in for Material's ShapePath: the outline a corner treatment builds.
package app.launch;

import android.graphics.Path;

public class ProgressDismissTask {
    public final Path path = new Path();

    public void reset(float startX, float startY, float startAngle) {
        path.reset();
        path.moveTo(startX, startY);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
