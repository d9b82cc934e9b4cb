// Stand-in for the photo-filter pack's brightness sub-filter: adds the level to each colour channel.
package keyframe;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import app.filter.ImageEffect;

public class DurationKeyframe implements ImageEffect {
    private final int level;

    public DurationKeyframe(int level) {
        this.level = level;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix(new float[]{1, 0, 0, 0, level, 0, 1, 0, 0, level, 0, 0, 1, 0, level, 0, 0, 0, 1, 0});
        return ImageEffect.drawWithMatrix(bitmap, matrix);
    }
}
