// Stand-in for the photo-filter pack's Filter: an ordered chain of ImageEffect steps run over a bitmap.
package animation;

import android.graphics.Bitmap;

import app.filter.ImageEffect;

import java.util.ArrayList;
import java.util.List;

public class KeyframeSet {
    private final List<ImageEffect> effects = new ArrayList<>();

    public KeyframeSet(int kind) {
    }

    public void addKeyframe(ImageEffect effect) {
        effects.add(effect);
    }

    // Each step gets the output of the one before, in the order they were added.
    public Bitmap processFilter(Bitmap bitmap) {
        for (ImageEffect effect : effects) {
            bitmap = effect.apply(bitmap);
        }
        return bitmap;
    }
}
