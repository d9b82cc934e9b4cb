// Stand-in for the photo-filter pack's colour-overlay sub-filter with its fixed settings: depth 100, red 0.2, green 0.2, blue 0.1.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubFilter implements SubFilter {
    @Override
    public Bitmap process(Bitmap bitmap) {
        // Each channel gains depth times its share: +20 red, +20 green, +10 blue.
        ColorMatrix matrix = new ColorMatrix(new float[]{1, 0, 0, 0, 20, 0, 1, 0, 0, 20, 0, 0, 1, 0, 10, 0, 0, 0, 1, 0});
        return SubFilter.drawWithMatrix(bitmap, matrix);
    }
}
