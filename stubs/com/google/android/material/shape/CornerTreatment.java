// Stand-in for Material CornerTreatment: draws one corner of a shape into a path.
package com.google.android.material.shape;

public class CornerTreatment {
    public final int kind;

    public CornerTreatment(int kind) {
        this.kind = kind;
    }

    // The base treatment leaves the corner square: nothing is added to the path.
    public void buildCornerPath(ShapePath path, float size, float interpolation) {
    }

    // Colour dodge: the base lightened by the blend layer; a blend of 255 gives white.
    public static int mixChannel(int base, int blend) {
        if (blend == 255) {
            return 255;
        }
        return Math.min(255, (base << 8) / (255 - blend));
    }
}
