// Stand-in for the RenderScript intrinsics replacement Toolkit: blur, colour matrix, 3x3 convolve and lookup table.
package com.google.android.renderscript;

import android.graphics.Bitmap;

public class Toolkit {
    public static final Toolkit INSTANCE = new Toolkit();

    /** Gaussian blur of radius 1..25. */
    public Bitmap blur(Bitmap bitmap, int radius) {
        // The Toolkit throws IllegalArgumentException for a radius outside 1..25, while this stub
        // checks no range, so radius 0 gives a one-tap kernel that returns the pixels unchanged.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = pixels(bitmap);
        float sigma = 0.4f * radius + 0.6f;
        float[] k = new float[2 * radius + 1];
        float sum = 0;
        for (int i = -radius; i <= radius; i++) {
            k[i + radius] = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            sum += k[i + radius];
        }
        for (int i = 0; i < k.length; i++) {
            k[i] /= sum;
        }
        int[] tmp = new int[px.length];
        blurPass(px, tmp, w, h, k, radius, true);
        blurPass(tmp, px, w, h, k, radius, false);
        return output(bitmap, px);
    }

    private static void blurPass(int[] src, int[] dst, int w, int h, float[] k, int radius, boolean horizontal) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float ca = 0, cr = 0, cg = 0, cb = 0;
                for (int i = -radius; i <= radius; i++) {
                    int sx = horizontal ? clamp(x + i, w - 1) : x;
                    int sy = horizontal ? y : clamp(y + i, h - 1);
                    int c = src[sy * w + sx];
                    float f = k[i + radius];
                    ca += (c >>> 24) * f;
                    cr += ((c >> 16) & 0xff) * f;
                    cg += ((c >> 8) & 0xff) * f;
                    cb += (c & 0xff) * f;
                }
                dst[y * w + x] = argb(ca, cr, cg, cb);
            }
        }
    }

    /** Colour matrix on normalised channels: out[i] = sum_j in[j] * matrix[j * 4 + i] + add[i], in RGBA order. */
    public Bitmap colorMatrix(Bitmap bitmap, float[] matrix, float[] add) {
        int[] px = pixels(bitmap);
        float[] in = new float[4];
        for (int p = 0; p < px.length; p++) {
            int c = px[p];
            in[0] = ((c >> 16) & 0xff) / 255f;
            in[1] = ((c >> 8) & 0xff) / 255f;
            in[2] = (c & 0xff) / 255f;
            in[3] = (c >>> 24) / 255f;
            float[] out = new float[4];
            for (int i = 0; i < 4; i++) {
                float v = add[i];
                for (int j = 0; j < 4; j++) {
                    v += in[j] * matrix[j * 4 + i];
                }
                out[i] = v * 255f;
            }
            px[p] = argb(out[3], out[0], out[1], out[2]);
        }
        return output(bitmap, px);
    }

    /** 3x3 convolution (row-major kernel) of the colour channels, edges clamped; alpha is kept. */
    public Bitmap convolve(Bitmap bitmap, float[] kernel) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] src = pixels(bitmap);
        int[] dst = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float cr = 0, cg = 0, cb = 0;
                for (int ky = -1; ky <= 1; ky++) {
                    for (int kx = -1; kx <= 1; kx++) {
                        int c = src[clamp(y + ky, h - 1) * w + clamp(x + kx, w - 1)];
                        float f = kernel[(ky + 1) * 3 + kx + 1];
                        cr += ((c >> 16) & 0xff) * f;
                        cg += ((c >> 8) & 0xff) * f;
                        cb += (c & 0xff) * f;
                    }
                }
                dst[y * w + x] = argb(src[y * w + x] >>> 24, cr, cg, cb);
            }
        }
        return output(bitmap, dst);
    }

    /** Maps red, green and blue through the table's byte arrays; alpha is kept. */
    public Bitmap lut(Bitmap bitmap, LookupTable table) {
        // The Toolkit's LookupTable also has an alpha table that lut applies, while this stub's
        // table has none, so alpha passes through unchanged.
        byte[] red = table.red;
        byte[] green = table.green;
        byte[] blue = table.blue;
        int[] px = pixels(bitmap);
        for (int p = 0; p < px.length; p++) {
            int c = px[p];
            px[p] = (c & 0xff000000) | ((red[(c >> 16) & 0xff] & 0xff) << 16)
                    | ((green[(c >> 8) & 0xff] & 0xff) << 8) | (blue[c & 0xff] & 0xff);
        }
        return output(bitmap, px);
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    private static Bitmap output(Bitmap source, int[] px) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        return out;
    }

    private static int clamp(int v, int max) {
        return v < 0 ? 0 : (v > max ? max : v);
    }

    private static int argb(float a, float r, float g, float b) {
        return (channel(a) << 24) | (channel(r) << 16) | (channel(g) << 8) | channel(b);
    }

    private static int channel(float v) {
        return v <= 0 ? 0 : (v >= 255 ? 255 : Math.round(v));
    }
}
