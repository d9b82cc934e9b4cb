// Stand-in for the photo-filter pack's vignette sub-filter: darkens the edges with the given alpha (0..255).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class VignetteSubFilter implements SubFilter {
    private final int alpha;

    /**
     * The context is unused here: the library draws a vignette image from its resources, and this
     * stub a radial gradient.
     */
    public VignetteSubFilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        float cx = out.getWidth() / 2.0f;
        float cy = out.getHeight() / 2.0f;
        float radius = (float) Math.hypot(cx, cy);
        Paint paint = new Paint();
        paint.setShader(new RadialGradient(cx, cy, Math.max(radius, 1.0f), new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK},
                new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP));
        paint.setAlpha(alpha);
        new Canvas(out).drawRect(0, 0, out.getWidth(), out.getHeight(), paint);
        return out;
    }
}
