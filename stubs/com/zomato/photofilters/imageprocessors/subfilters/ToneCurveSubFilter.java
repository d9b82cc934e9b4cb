// Stand-in for the photo-filter pack's tone-curve sub-filter: an RGB curve, then a curve per channel (null keeps a channel as it is).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;
import app.support.util.AppUtils;

import com.zomato.photofilters.geometry.Point;

public class ToneCurveSubFilter implements SubFilter {
    private final int[] rgb;
    private final int[] red;
    private final int[] green;
    private final int[] blue;

    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgb = lut(rgbKnots);
        red = lut(redKnots);
        green = lut(greenKnots);
        blue = lut(blueKnots);
    }

    private static int[] lut(Point[] knots) {
        if (knots != null) {
            return AppUtils.buildCurveLut(knots);
        }
        int[] identity = new int[256];
        for (int i = 0; i < 256; i++) {
            identity[i] = i;
        }
        return identity;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = red[rgb[(p >> 16) & 0xff]];
            int g = green[rgb[(p >> 8) & 0xff]];
            int b = blue[rgb[p & 0xff]];
            pixels[i] = (p & 0xff000000) | (r << 16) | (g << 8) | b;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
