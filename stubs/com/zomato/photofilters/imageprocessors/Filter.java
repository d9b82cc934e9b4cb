// Stand-in for the photo-filter pack's Filter: an ordered chain of SubFilter steps run over a bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<SubFilter> effects = new ArrayList<>();

    public Filter() {
    }

    public void addSubFilter(SubFilter effect) {
        effects.add(effect);
    }

    // Each step gets the output of the one before, in the order they were added.
    public Bitmap processFilter(Bitmap bitmap) {
        for (SubFilter effect : effects) {
            bitmap = effect.process(bitmap);
        }
        return bitmap;
    }
}
