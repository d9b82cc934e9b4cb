// Stand-in for the photo-filter pack's ContrastSubFilter (kind 0) and SaturationSubfilter (kind 1), merged into one class by R8.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSaturationSubFilter implements SubFilter {
    private final int kind;
    private final float level;

    public ContrastSaturationSubFilter(int kind, float level) {
        this.kind = kind;
        this.level = level;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        if (kind == 0) {
            // Contrast: values move away from (level > 1) or towards (level < 1) mid-grey 128.
            float t = 128.0f * (1.0f - level);
            matrix.set(new float[]{level, 0, 0, 0, t, 0, level, 0, 0, t, 0, 0, level, 0, t, 0, 0, 0, 1, 0});
        } else {
            // Saturation: 1 keeps the colours, 0 or less gives grey.
            matrix.setSaturation(Math.max(0.0f, level));
        }
        return SubFilter.drawWithMatrix(bitmap, matrix);
    }
}
