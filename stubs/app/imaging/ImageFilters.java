// Stand-in for the outside image-filter helpers (colour, noise and 3x3 kernel effects) that R8 merged with Guava's lenient formatter and a Kotlin coroutine helper.
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.zomato.photofilters.imageprocessors.SubFilter;

import kotlin.jvm.functions.Function2;

import java.util.Random;
import java.util.function.IntUnaryOperator;

public final class ImageFilters {
    private static final Random RANDOM = new Random();

    private static Bitmap mapPixels(Bitmap src, IntUnaryOperator op) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = op.applyAsInt(pixels[i]);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(double v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }

    private static int grey(int p) {
        return (int) (0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p));
    }

    // 3x3 convolution; the result is divided by factor and offset is added. Edge pixels keep their colour.
    private static Bitmap convolve(Bitmap src, int[] kernel, double factor, double offset) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] in = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        int[] out = in.clone();
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                double r = 0, g = 0, b = 0;
                for (int k = 0; k < 9; k++) {
                    int p = in[(y + k / 3 - 1) * w + x + k % 3 - 1];
                    r += Color.red(p) * kernel[k];
                    g += Color.green(p) * kernel[k];
                    b += Color.blue(p) * kernel[k];
                }
                out[y * w + x] = Color.argb(Color.alpha(in[y * w + x]), clamp(r / factor + offset), clamp(g / factor + offset), clamp(b / factor + offset));
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    // Grey level times a factor per channel, e.g. (1.5, 0.6, 0.12) gives a brown sepia.
    public static Bitmap applySepiaToning(Bitmap src, double red, double green, double blue) {
        return mapPixels(src, p -> {
            int g = grey(p);
            return Color.argb(Color.alpha(p), clamp(g * red), clamp(g * green), clamp(g * blue));
        });
    }

    public static Bitmap applyGreyscale(Bitmap src) {
        return mapPixels(src, p -> {
            int g = grey(p);
            return Color.argb(Color.alpha(p), g, g, g);
        });
    }

    // Scatters white flakes over about one pixel in twenty.
    public static Bitmap applySnow(Bitmap src) {
        return mapPixels(src, p -> RANDOM.nextInt(20) == 0 ? (p | 0x00ffffff) : p);
    }

    // Adds random noise of up to +-40 to each pixel.
    public static Bitmap applyFlea(Bitmap src) {
        return mapPixels(src, p -> {
            int n = RANDOM.nextInt(81) - 40;
            return Color.argb(Color.alpha(p), clamp(Color.red(p) + n), clamp(Color.green(p) + n), clamp(Color.blue(p) + n));
        });
    }

    // Dark pixels (grey below 80) become black.
    public static Bitmap applyBlack(Bitmap src) {
        return mapPixels(src, p -> grey(p) < 80 ? (p & 0xff000000) : p);
    }

    // Turns every hue by degree around the colour wheel.
    public static Bitmap applyTint(int degree, Bitmap src) {
        return mapPixels(src, p -> {
            float[] hsv = new float[3];
            Color.colorToHSV(p, hsv);
            hsv[0] = (hsv[0] + degree) % 360.0f;
            return Color.HSVToColor(Color.alpha(p), hsv);
        });
    }

    // Multiplies each channel by the shading colour's channel.
    public static Bitmap applyShading(int color, Bitmap src) {
        return mapPixels(src, p -> Color.argb(Color.alpha(p), Color.red(p) * Color.red(color) / 255,
                Color.green(p) * Color.green(color) / 255, Color.blue(p) * Color.blue(color) / 255));
    }

    // Keeps each channel in proportion to its value out of 255, e.g. (255, 0, 0) keeps only red.
    public static Bitmap applyColorFilter(Bitmap src, double red, double green, double blue) {
        return mapPixels(src, p -> Color.argb(Color.alpha(p), clamp(Color.red(p) * red / 255.0),
                clamp(Color.green(p) * green / 255.0), clamp(Color.blue(p) * blue / 255.0)));
    }

    public static Bitmap applyGamma(Bitmap src) {
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) {
            lut[i] = clamp(255.0 * Math.pow(i / 255.0, 1.0 / 1.8) + 0.5);
        }
        return mapPixels(src, p -> Color.argb(Color.alpha(p), lut[Color.red(p)], lut[Color.green(p)], lut[Color.blue(p)]));
    }

    // Boosts one channel (1 red, 2 green, 3 blue) by percent.
    public static Bitmap applyBoost(Bitmap src, int type, float percent) {
        double f = 1.0 + percent / 100.0;
        return mapPixels(src, p -> Color.argb(Color.alpha(p), type == 1 ? clamp(Color.red(p) * f) : Color.red(p),
                type == 2 ? clamp(Color.green(p) * f) : Color.green(p), type == 3 ? clamp(Color.blue(p) * f) : Color.blue(p)));
    }

    // Rounds each channel to a multiple of step, so larger steps leave fewer colours.
    public static Bitmap reduceColorDepth(int step, Bitmap src) {
        return mapPixels(src, p -> Color.argb(Color.alpha(p), clamp((Color.red(p) + step / 2) / step * step),
                clamp((Color.green(p) + step / 2) / step * step), clamp((Color.blue(p) + step / 2) / step * step)));
    }

    public static Bitmap applySaturation(Bitmap src) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(2.0f);
        return SubFilter.drawWithMatrix(src, matrix);
    }

    public static Bitmap applyHue(Bitmap src) {
        return applyTint(90, src);
    }

    public static Bitmap applyEmboss(Bitmap src) {
        return convolve(src, new int[]{-1, 0, -1, 0, 4, 0, -1, 0, -1}, 1, 127);
    }

    public static Bitmap applyEngrave(Bitmap src) {
        return convolve(src, new int[]{-2, 0, 0, 0, 2, 0, 0, 0, 0}, 1, 95);
    }

    public static Bitmap applyMeanRemove(Bitmap src) {
        return convolve(src, new int[]{-1, -1, -1, -1, 9, -1, -1, -1, -1}, 1, 0);
    }

    public static Bitmap applySmooth(Bitmap src) {
        return convolve(src, new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1}, 10, 0);
    }

    // Clips the corners to a radius of a tenth of the shorter side.
    public static Bitmap roundCorners(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = Math.min(src.getWidth(), src.getHeight()) / 10.0f;
        new Canvas(out).drawRoundRect(0, 0, src.getWidth(), src.getHeight(), r, r, paint);
        return out;
    }

    // The image with a fading mirror image of its lower half below it.
    public static Bitmap applyReflection(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        Matrix flip = new Matrix();
        flip.preScale(1, -1);
        Bitmap reflection = Bitmap.createBitmap(src, 0, h / 2, w, h - h / 2, flip, false);
        Bitmap out = Bitmap.createBitmap(w, h + reflection.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(reflection, 0, h, null);
        Paint fade = new Paint();
        fade.setShader(new LinearGradient(0, h, 0, out.getHeight(), 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
        fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, h, w, out.getHeight(), fade);
        return out;
    }

    // Substitutes each %s in turn with the next argument; left-over arguments are appended in brackets.
    public static String lenientFormat(String template, Object... args) {
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at < 0) {
                break;
            }
            sb.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        sb.append(template.substring(start));
        if (i < args.length) {
            sb.append(" [").append(args[i++]);
            while (i < args.length) {
                sb.append(", ").append(args[i++]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public static Object invokeSuspendBlock(Function2 block, Object receiver, Object completion) {
        return block.invoke(receiver, completion);
    }
}
