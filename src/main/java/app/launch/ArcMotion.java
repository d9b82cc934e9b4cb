/*
 * Builds a corner outline as a single straight segment whose extent is size times interpolation.
 */
package app.launch;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class ArcMotion extends CornerTreatment {
    @Override
    public final void buildCornerPath(ShapePath shapePath, float size, float interpolation) {
        float radius = interpolation * size;
        shapePath.reset(radius, 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians(90.0f));
        double scaledRadius = radius;
        // sin 90° is 1 and sin 0° is 0, so with size 10 and interpolation 0.5 the line ends at (5,
        // 0).
        shapePath.lineTo((float) (sin * scaledRadius), (float) (Math.sin(Math.toRadians(0.0f)) * scaledRadius));
    }

    public ArcMotion() {
        super(0);
    }
}
