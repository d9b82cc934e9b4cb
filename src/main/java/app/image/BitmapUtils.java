/*
 * Works on bitmaps as ARGB int arrays. fixOrientation reads the EXIF orientation tag from a file
 * path and passes the angle to rotateBitmap, which returns a rotated copy or the input unchanged.
 * applyStyle copies the source pixels into an array and picks a filter by style number. It writes
 * the results into a second array and wraps them in a new ARGB_8888 bitmap, so the source is never
 * modified. Neighbourhood filters get the whole arrays; the others go pixel by pixel through
 * pixel(). Unknown style numbers return an unchanged copy.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

// Orientation helpers: turn a decoded photo upright as its EXIF tag says. Merged with them, applyStyle stands in for the
// outside image-filter code's style effects (oil, pixelate, TV, block, old, lomo, HDR, soft glow, sketch, gotham).
public class BitmapUtils {

    /**
     * The input itself is returned when the path or bitmap is null or the file's EXIF cannot be
     * read. Mirrored orientation values fall to the default and are not rotated.
     */
    public static Bitmap fixOrientation(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return bitmap;
        }
        int degrees;
        try {
            // A missing tag reads as ORIENTATION_NORMAL and maps to 0 degrees.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
            }
        } catch (IOException e) {
            return bitmap;
        }
        return rotateBitmap(degrees, bitmap);
    }

    /**
     * At 0 degrees, or for a null bitmap, the same object is returned, not a copy, so callers
     * cannot assume they get a new bitmap.
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter true smooths the resampled pixels. At 90 and 270 degrees width and height swap,
        // so 4000×3000 becomes 3000×4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap applyStyle(Bitmap src, int style) {
        // Every style then uses its default option.
        return applyStyle(src, style, null);
    }

    // option: Integer radius for oil (4) and block size for pixelate (6), Double radius for lomo (13), Double strength for soft glow (16).
    public static Bitmap applyStyle(Bitmap src, int style, Object option) {
        int w = src.getWidth();
        int h = src.getHeight();
        // Two full-size int arrays are held, about 8 bytes per pixel, plus a third for the
        // blur-based styles. A 1080×1080 bitmap already needs about 9 MB for the first two.
        int[] in = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        switch (style) {
            case 4:
                // The default oil radius is 5, which scans up to an 11×11 window (121 pixels) for
                // each output pixel.
                oil(in, out, w, h, option == null ? 5 : ((Number) option).intValue());
                break;
            case 6:
                // Block size is forced to at least 1, because 0 or a negative size would never
                // advance the pixelate loops.
                pixelate(in, out, w, h, Math.max(1, option == null ? 10 : ((Number) option).intValue()));
                break;
            case 13: {
                // The default lomo radius is half the shorter side: a 1080×720 bitmap gets 360.
                double radius = option == null ? Math.min(w, h) / 2.0 : ((Number) option).doubleValue();
                lomo(in, out, w, h, radius);
                break;
            }
            case 14:
            case 16:
            case 17: {
                // HDR blurs with radius 2 (a 5×5 window); glow and sketch blur with radius 4
                // (9×9).
                int[] blur = boxBlur(in, w, h, style == 14 ? 2 : 4);
                // Only soft glow uses strength. A non-null option is still cast for 14 and 17 too,
                // so an option that is not a Number throws there.
                double strength = option == null ? 0.6 : ((Number) option).doubleValue();
                for (int i = 0; i < in.length; i++) {
                    out[i] = style == 14 ? hdr(in[i], blur[i]) : style == 16 ? glow(in[i], blur[i], strength) : sketch(in[i], blur[i]);
                }
                break;
            }
            default:
                for (int i = 0; i < in.length; i++) {
                    // i / w is the row index: with w = 100, pixel 250 lies in row 2.
                    out[i] = pixel(style, in[i], i / w);
                }
                break;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    private static int clamp(double v) {
        // Values are clamped to 0..255 and truncated toward zero, so 127.9 gives 127.
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }

    private static int grey(int p) {
        // These are Rec. 601 luma weights. They sum to 1, so grey stays within 0..255.
        return (int) (0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p));
    }

    // The effects that look at one pixel (and its row) only: 7 TV, 9 block, 10 old, 19 gotham.
    private static int pixel(int style, int p, int row) {
        int a = Color.alpha(p);
        int r = Color.red(p);
        int g = Color.green(p);
        int b = Color.blue(p);
        int grey = grey(p);
        switch (style) {
            case 7:
                // Every third scan line is dark.
                return row % 3 == 2 ? Color.argb(a, r / 3, g / 3, b / 3) : p;
            case 9: {
                // This is a hard threshold: grey 128 and above turns white, 127 and below black.
                int v = grey > 127 ? 255 : 0;
                return Color.argb(a, v, v, v);
            }
            case 10:
                // A warm tone is built from grey: grey 100 gives (140, 110, 70).
                return Color.argb(a, clamp(grey * 1.1 + 30), clamp(grey * 0.95 + 15), clamp(grey * 0.7));
            case 19: {
                // Desaturated, contrasty and cold.
                double c = 1.4;
                // mix averages grey with the three channels. For example, mix 160 gives 44.8 after
                // the contrast, which yields (162, 172, 192).
                int mix = (grey + r + g + b) / 4;
                return Color.argb(a, clamp((mix - 128) * c + 118), clamp((mix - 128) * c + 128), clamp((mix - 128) * c + 148));
            }
            default:
                // Any other style number leaves the pixel as it is.
                return p;
        }
    }

    private static int hdr(int p, int blur) {
        // Each channel moves away from its blurred value by the same distance again: 150 over a
        // blurred 120 becomes 180.
        return Color.argb(Color.alpha(p), clamp(2 * Color.red(p) - Color.red(blur)), clamp(2 * Color.green(p) - Color.green(blur)),
                clamp(2 * Color.blue(p) - Color.blue(blur)));
    }

    // Screens a share of the blurred copy over the pixel.
    private static int glow(int p, int blur, double strength) {
        return Color.argb(Color.alpha(p), screen(Color.red(p), Color.red(blur) * strength), screen(Color.green(p), Color.green(blur) * strength),
                screen(Color.blue(p), Color.blue(blur) * strength));
    }

    private static int screen(int a, double b) {
        // Screen blend: 100 screened with 100 gives 255 − 155·155/255 ≈ 160.8, so 160. When b is
        // in 0..255, the result is never darker than a.
        return clamp(255 - (255 - a) * (255 - b) / 255);
    }

    // Grey dodged by the blurred grey: flat areas go white, edges stay dark.
    private static int sketch(int p, int blur) {
        int g = grey(p);
        // Math.max(1, …) avoids dividing by zero on black. Grey 100 over a blurred grey of 200
        // gives 127.5 − 20, so 107.
        int v = clamp(g * 255.0 / Math.max(1, grey(blur)) - 20);
        return Color.argb(Color.alpha(p), v, v, v);
    }

    private static void lomo(int[] in, int[] out, int w, int h, double radius) {
        // Inside the radius the factor f is 1. Beyond it, f falls linearly to 0 one more radius
        // out: with radius 360, distance 540 gives 0.5. Contrast is raised 1.2× around 128 before
        // f darkens the pixel.
        double cx = w / 2.0;
        double cy = h / 2.0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = in[y * w + x];
                double d = Math.hypot(x - cx, y - cy);
                double f = d <= radius ? 1.0 : Math.max(0.0, 1.0 - (d - radius) / Math.max(1.0, radius));
                out[y * w + x] = Color.argb(Color.alpha(p), clamp(((Color.red(p) - 128) * 1.2 + 128) * f),
                        clamp(((Color.green(p) - 128) * 1.2 + 128) * f), clamp(((Color.blue(p) - 128) * 1.2 + 128) * f));
            }
        }
    }

    /**
     * The image is walked in size×size blocks. Blocks at the right and bottom edges are cut at the
     * border, and n counts only the pixels actually averaged. Color.rgb makes every output pixel
     * opaque.
     */
    private static void pixelate(int[] in, int[] out, int w, int h, int size) {
        for (int by = 0; by < h; by += size) {
            for (int bx = 0; bx < w; bx += size) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int y = by; y < Math.min(h, by + size); y++) {
                    for (int x = bx; x < Math.min(w, bx + size); x++) {
                        int p = in[y * w + x];
                        r += Color.red(p);
                        g += Color.green(p);
                        b += Color.blue(p);
                        n++;
                    }
                }
                int c = Color.rgb(r / n, g / n, b / n);
                for (int y = by; y < Math.min(h, by + size); y++) {
                    for (int x = bx; x < Math.min(w, bx + size); x++) {
                        out[y * w + x] = c;
                    }
                }
            }
        }
    }

    // Each pixel takes the mean colour of the most common of 20 grey levels around it.
    private static void oil(int[] in, int[] out, int w, int h, int radius) {
        // The 20 buckets are reused for every pixel and cleared before each window.
        int[] count = new int[20];
        int[] sr = new int[20];
        int[] sg = new int[20];
        int[] sb = new int[20];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                java.util.Arrays.fill(count, 0);
                java.util.Arrays.fill(sr, 0);
                java.util.Arrays.fill(sg, 0);
                java.util.Arrays.fill(sb, 0);
                for (int yy = Math.max(0, y - radius); yy <= Math.min(h - 1, y + radius); yy++) {
                    for (int xx = Math.max(0, x - radius); xx <= Math.min(w - 1, x + radius); xx++) {
                        int p = in[yy * w + xx];
                        // grey·19/255 maps 0..255 to levels 0..19, so grey 200 goes to level 14.
                        int level = grey(p) * 19 / 255;
                        count[level]++;
                        sr[level] += Color.red(p);
                        sg[level] += Color.green(p);
                        sb[level] += Color.blue(p);
                    }
                }
                int best = 0;
                // Ties keep the lower level. The window always holds the pixel itself, so
                // count[best] is at least 1 and the division never divides by zero.
                for (int l = 1; l < 20; l++) {
                    if (count[l] > count[best]) {
                        best = l;
                    }
                }
                out[y * w + x] = Color.argb(Color.alpha(in[y * w + x]), sr[best] / count[best], sg[best] / count[best], sb[best] / count[best]);
            }
        }
    }

    /**
     * This is a plain box blur by direct summing, with at most (2r+1)² reads per pixel. Its output
     * alpha is always 255; hdr, glow and sketch read only its colour channels.
     */
    private static int[] boxBlur(int[] in, int w, int h, int radius) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int yy = Math.max(0, y - radius); yy <= Math.min(h - 1, y + radius); yy++) {
                    for (int xx = Math.max(0, x - radius); xx <= Math.min(w - 1, x + radius); xx++) {
                        int p = in[yy * w + xx];
                        r += Color.red(p);
                        g += Color.green(p);
                        b += Color.blue(p);
                        n++;
                    }
                }
                out[y * w + x] = Color.rgb(r / n, g / n, b / n);
            }
        }
        return out;
    }
}
