// Stand-in for the photo-filter pack's sub-filter: one step of a filter chain that turns a bitmap into its filtered form.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public interface SubFilter {
    Bitmap process(Bitmap bitmap);

    // Draws the bitmap through a colour matrix into a new ARGB_8888 bitmap of the same size.
    static Bitmap drawWithMatrix(Bitmap bitmap, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
