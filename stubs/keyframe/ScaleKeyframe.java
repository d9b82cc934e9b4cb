// Stand-in for the photo-filter pack's contrast (kind 0) and saturation (kind 1) sub-filters.
package keyframe;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import app.filter.ImageEffect;

public class ScaleKeyframe implements ImageEffect {
    private final int kind;
    private final float level;

    public ScaleKeyframe(int kind, float level) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        if (kind == 0) {
            // Contrast: values move away from (level > 1) or towards (level < 1) mid-grey 128.
            float t = 128.0f * (1.0f - level);
            matrix.set(new float[]{level, 0, 0, 0, t, 0, level, 0, 0, t, 0, 0, level, 0, t, 0, 0, 0, 1, 0});
        } else {
            // Saturation: 1 keeps the colours, 0 or less gives grey.
            matrix.setSaturation(Math.max(0.0f, level));
        }
        return ImageEffect.drawWithMatrix(bitmap, matrix);
    }
}
