// Stand-in for Material's CornerTreatment, merged with the app's colour-dodge blend of one channel.
package app.shape;

import app.launch.ProgressDismissTask;

public class CornerStyle {
    public CornerStyle(int kind) {
    }

    public void buildCornerPath(ProgressDismissTask shapePath, float size, float interpolation) {
        shapePath.reset(0.0f, size * interpolation, 180.0f);
    }

    // Colour dodge: the base lightened by the blend layer; a blend of 255 gives white.
    public static int mixChannel(int base, int blend) {
        if (blend == 255) {
            return 255;
        }
        return Math.min(255, (base << 8) / (255 - blend));
    }
}
