// Stand-in for the photo-filter pack's brightness sub-filter: adds the level to each colour channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {
    private final int level;

    public BrightnessSubFilter(int level) {
        this.level = level;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix(new float[]{1, 0, 0, 0, level, 0, 1, 0, 0, level, 0, 0, 1, 0, level, 0, 0, 0, 1, 0});
        return SubFilter.drawWithMatrix(bitmap, matrix);
    }
}
