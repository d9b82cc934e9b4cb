/*
 * Collects static helpers used across the app: readers for a size-prefixed field format inside an
 * Android Parcel, bitmap filters built from ColorMatrix draws, per-pixel loops and blur-and-dodge
 * mixing, a tone-curve lookup table built from spline control points, and small tracing, file,
 * WebView-feature and coroutine helpers. Every parcel reader goes through readHeaderSize, which
 * takes a field's size from the upper half of the header int or from the int that follows it.
 * After reading the value, each reader moves the data position to the field's end. Several filters
 * chain invertBitmap, ActivityUtils.blurBitmap and mixBitmaps, and mixBitmaps combines each
 * channel with blendChannel. The static fields traceTagApp and isTagEnabledMethod cache reflection
 * results between calls to isTraceTagEnabled, and useFallbackLayout remembers a failed
 * suppressLayout call.
 */
package app.support.util;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.launch.ArcMotion;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import app.launch.ShapeDrawableState;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.Process;
import android.os.StrictMode;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;
import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.ResolvableFuture;
import com.google.android.gms.internal.play_billing.UpdaterTarget;

import app.webfeature.BaseFeature;
import androidx.webkit.internal.ConditionallySupportedFeature;
import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.WebViewFeatureInternal;

import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.EnqueueRunnable;
import androidx.work.WorkRequest;
import app.workapi.WorkLog;

import app.image.ActivityUtils;
import app.image.BitmapUtils;

import app.util.CompatUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.IntBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;

import app.insets.InsetsListener;

import app.task.TaskCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;

import app.imaging.ImageFilters;

import kotlin.reflect.KClass;

import com.zomato.photofilters.geometry.Point;

import kotlin.Result.Failure;

import kotlin.collections.builders.ListBuilder;

import com.google.android.material.elevation.ElevationOverlayProvider;

import com.google.android.material.shape.CornerTreatment;


/**
 * Static helpers for parcel reading, bitmap filters and tracing. Subclasses must be a
 * WorkManagerImpl for enqueue to work.
 */
public abstract class AppUtils implements TaskCallback, InsetsListener {
    /**
     * Value of Trace.TRACE_TAG_APP, read by reflection the first time isTraceTagEnabled runs below
     * API 29 and then passed to isTagEnabledMethod on every later call.
     */
    public static long traceTagApp;
    /**
     * Cached reflective handle to Trace.isTagEnabled; while it is null, isTraceTagEnabled repeats
     * the lookup, so a failed lookup is retried on the next call.
     */
    public static Method isTagEnabledMethod;
    /**
     * Starts true; setLayoutSuppressed clears it after the first NoSuchMethodError, so later calls
     * below API 29 skip the attempt entirely.
     */
    public static boolean useFallbackLayout = true;

    /**
     * Checks only the first i entries and throws at the first null, naming its index; for [a,
     * null, c] with i = 3 the message is "at index 1". An i larger than the array length throws
     * ArrayIndexOutOfBoundsException once the loop passes the end.
     */
    public static void checkNonNullElements(Object[] array, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            if (array[i2] == null) {
                throw new NullPointerException("at index " + i2);
            }
        }
    }

    /**
     * Meant to run after an object's fields are read, with i being the end position returned by
     * readObjectHeader; reading too little or too much both leave the position away from i and
     * throw ParseException.
     */
    public static void enforceEndPosition(Parcel parcel, int i) {
        if (parcel.dataPosition() != i) {
            String message = "Overread allowed size end=" + i;
            throw new SafeParcelReader.ParseException(message, parcel);
        }
    }

    public static void findTopView(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        if (inputConnection != null && editorInfo.hintText == null) {
            for (ViewParent parent = textView.getParent(); parent instanceof View; parent = parent.getParent()) {
            }
        }
    }

    /**
     * Maps a primitive class to its box, and void to Void; any other class is returned unchanged.
     * type must be a ClassBasedDeclarationContainer, or the cast throws.
     */
    public static final Class getWrapperClass(KClass type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        Class javaClass = ((ClassBasedDeclarationContainer) type).getJClass();
        if (javaClass.isPrimitive()) {
            switch (javaClass.getName()) {
                case "double":
                    return Double.class;
                case "int":
                    return Integer.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "void":
                    return Void.class;
                case "boolean":
                    return Boolean.class;
                case "float":
                    return Float.class;
                case "short":
                    return Short.class;
                default:
                    break;
            }
        }
        return javaClass;
    }

    /**
     * Adds up getElevation of every View ancestor and stores the sum as the drawable's elevation;
     * for parents at 2 and 4 the stored value is 6. Nothing happens when the drawable has no
     * shadow provider or the provider is disabled.
     */
    public static void syncElevation(View view, final MaterialShapeDrawable drawable) {
        ElevationOverlayProvider overlay = drawable.state.shadow;
        if (overlay == null || !overlay.enabled) {
            return;
        }
        ViewParent parent = view.getParent();
        // The sum starts at 0, so a view whose parent is not a View (such as a root) ends with
        // elevation 0.
        float f = 0.0f;
        while (parent instanceof View) {
            f += ((View) parent).getElevation();
            parent = parent.getParent();
        }
        ShapeDrawableState p = drawable.state;
        // onElevationChanged fires only when the exact float value changes, so repeated calls with
        // an unchanged hierarchy cause no extra work.
        if (p.elevation != f) {
            p.elevation = f;
            drawable.onElevationChanged();
        }
    }

    /**
     * Reads points as interleaved x,y pairs and returns the box around them after rounding each
     * coordinate to one decimal place, so (1.23, 4.56) counts as (1.2, 4.6). A trailing unpaired
     * value is ignored because the loop steps two at a time from index 1.
     */
    public static RectF computeBoundingBox(float[] points) {
        // The box starts inverted (left and top at +infinity, right and bottom at -infinity), so
        // the first point sets all four edges.
        RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            float round = Math.round(points[i - 1] * 10.0f) / 10.0f;
            float round2 = Math.round(points[i] * 10.0f) / 10.0f;
            float f = rectF.left;
            if (round < f) {
                f = round;
            }
            rectF.left = f;
            float f2 = rectF.top;
            if (round2 < f2) {
                f2 = round2;
            }
            rectF.top = f2;
            float f3 = rectF.right;
            if (round > f3) {
                f3 = round;
            }
            rectF.right = f3;
            float f4 = rectF.bottom;
            if (round2 > f4) {
                f4 = round2;
            }
            rectF.bottom = f4;
        }
        // With no pairs the edges are still inverted, and RectF.sort swaps them, giving left
        // -infinity and right +infinity rather than an empty box.
        rectF.sort();
        return rectF;
    }

    // Inverts a bitmap's colors
    public static Bitmap invertBitmap(Bitmap bitmap) {
        // Each of R, G and B becomes 255 minus itself while alpha is kept, so a red of 200 becomes
        // 55; the source bitmap is left unchanged.
        float[] negativeMat = {
                -1.0f, 0.0f, 0.0f, 0.0f, 255f,
                0.0f, -1.0f, 0.0f, 0.0f, 255f,
                0.0f, 0.0f, -1.0f, 0.0f, 255f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        };

        ColorMatrix mat = new ColorMatrix(negativeMat);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(mat);
        Bitmap negativeBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas c = new Canvas(negativeBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        c.drawBitmap(bitmap, 0, 0, paint);

        return negativeBitmap;
    }

    // Applies a custom blur effect with some inversion
    public static Bitmap applyBlurEffect(Bitmap originalBitmap, float blurRadius) {
        // The inverted copy is blurred and then dodged over the original by mixBitmaps; in a flat
        // area with channel 100 the blurred inverse is about 155, and 100 * 256 / (255 - 155) =
        // 256 clamps to 255, so flat areas turn white while edges stay darker.
        Bitmap invertedBitmap = invertBitmap(originalBitmap);
        Bitmap processedBitmap = ActivityUtils.blurBitmap(invertedBitmap, blurRadius);

        // Two extra blur passes at the maximum radius
        if (blurRadius == 25.0f) {
            processedBitmap = ActivityUtils.blurBitmap(processedBitmap, blurRadius);
            processedBitmap = ActivityUtils.blurBitmap(processedBitmap, blurRadius);
        }

        // Mix the blurred bitmap with the original
        return mixBitmaps(processedBitmap, originalBitmap);
    }

    // Converts bitmap to grayscale
    public static Bitmap toGrayscale(Bitmap bitmap) {
        // The result is always ARGB_8888 whatever the source config; a saturation of 0 leaves only
        // luminance in each channel.
        Bitmap bmpGrayscale = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bitmap, 0, 0, paint);
        return bmpGrayscale;
    }

    // Brightens every colour channel by a fixed amount.
    public static Bitmap applyBright(Bitmap src) {
        // ColorMatrix clamps each result to 0..255, so a channel of 100 becomes 160 and 210
        // becomes 255; alpha is copied unchanged.
        Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, 60,
                0, 1, 0, 0, 60,
                0, 0, 1, 0, 60,
                0, 0, 0, 1, 0})));
        new Canvas(dest).drawBitmap(src, 0, 0, paint);
        return dest;
    }

    // Applies sepia tone filter
    public static Bitmap applySepia(Bitmap src) {
        // The final pixels come from the loop below, which reads src rather than dest and writes
        // every pixel of dest.
        Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(dest);
        Paint paint = new Paint();

        // Create sepia color matrix
        ColorMatrix sepiaMatrix = new ColorMatrix();
        sepiaMatrix.setScale(0.3f, 0.3f, 0.3f, 1.0f);

        paint.setColorFilter(new ColorMatrixColorFilter(sepiaMatrix));
        c.drawBitmap(src, 0, 0, paint);

        // Apply additional sepia effect manually
        for (int x = 0; x < src.getWidth(); x++) {
            for (int y = 0; y < src.getHeight(); y++) {
                // Each pixel is fetched and set one call at a time, so cost grows with width times
                // height calls into the bitmap.
                int pixel = src.getPixel(x, y);
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);

                // Sepia transformation
                int gry = (r + g + b) / 3;
                r = gry + 40;
                g = gry + 20;
                b = gry;

                r = (r > 255) ? 255 : r;
                g = (g > 255) ? 255 : g;
                b = (b > 255) ? 255 : b;

                // Color.rgb produces a fully opaque pixel, so any transparency in src is not
                // carried over.
                dest.setPixel(x, y, Color.rgb(r, g, b));
            }
        }

        return dest;
    }

    public static Bitmap applyWarmEffect(Bitmap src, float blurRadius) {
        // Same invert, blur and dodge steps as applyBlurEffect but with a single blur pass at
        // every radius, followed by ImageFilters.applySepiaToning with this method's three
        // factors.
        Bitmap invertedBitmap = invertBitmap(src);
        Bitmap processedBitmap = ActivityUtils.blurBitmap(invertedBitmap, blurRadius);

        // Mix the blurred bitmap with the original
        processedBitmap = mixBitmaps(processedBitmap, src);

        // Apply warm filter effect
        processedBitmap = ImageFilters.applySepiaToning(processedBitmap, 0.88, 2.45, 1.43);

        return processedBitmap;
    }

    public static Bitmap applyToneEffect(Bitmap src, float blurRadius) {
        // Identical pipeline to applyWarmEffect; only the three factors passed to applySepiaToning
        // differ.
        Bitmap invertedBitmap = invertBitmap(src);
        Bitmap processedBitmap = ActivityUtils.blurBitmap(invertedBitmap, blurRadius);

        // Mix the blurred bitmap with the original
        processedBitmap = mixBitmaps(processedBitmap, src);

        // Apply tone filter effect
        processedBitmap = ImageFilters.applySepiaToning(processedBitmap, 1.2, 0.87, 2.1);

        return processedBitmap;
    }

    // Applies contrast adjustment
    public static Bitmap applyContrast(Bitmap bmp) {
        // The output uses the source config and keeps each pixel's alpha; the channels are pushed
        // away from the midpoint 0.5 by a fixed factor.
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Bitmap modifiedBitmap = Bitmap.createBitmap(width, height, bmp.getConfig());

        // Simple contrast adjustment algorithm
        double brightness = 1.5;
        // 1.5 squared gives a factor of 2.25.
        double factor = Math.pow(((brightness)), 2);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int pixel = bmp.getPixel(x, y);

                int alpha = Color.alpha(pixel);
                // Worked case for a red of 100: 100/255 - 0.5 = -0.108, times 2.25 is -0.243, plus
                // 0.5 is 0.257, times 255 is 65; a red of 200 gives 290, which the clamp below
                // cuts to 255.
                int red = (int)(((Color.red(pixel) / (double) 255 - 0.5) * factor + 0.5) * 255);
                int green = (int)(((Color.red(pixel) / (double) 255 - 0.5) * factor + 0.5) * 255);
                int blue = (int)(((Color.red(pixel) / (double) 255 - 0.5) * factor + 0.5) * 255);

                // Ensure values are in valid range
                red = (red < 0) ? 0 : (red > 255) ? 255 : red;
                green = (green < 0) ? 0 : (green > 255) ? 255 : green;
                blue = (blue < 0) ? 0 : (blue > 255) ? 255 : blue;

                modifiedBitmap.setPixel(x, y, Color.argb(alpha, red, green, blue));
            }
        }

        return modifiedBitmap;
    }

    public static Bitmap applyVintageBlur(Bitmap originalBitmap, float blurRadius, boolean darken) {
        // Step 1: First convert to grayscale
        Bitmap grayscaleBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas c = new Canvas(grayscaleBitmap);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(originalBitmap, 0, 0, paint);

        // Step 2: Blur the inverted grayscale image
        Bitmap invertedBitmap = invertBitmap(grayscaleBitmap);
        // The blur runs on the inverted grayscale copy, not on the original, so the dodge in step
        // 3 stays within gray tones.
        Bitmap processedBitmap = ActivityUtils.blurBitmap(invertedBitmap, blurRadius);

        // Two extra blur passes at the maximum radius
        if (blurRadius == 25.0f) {
            processedBitmap = ActivityUtils.blurBitmap(processedBitmap, blurRadius);
            processedBitmap = ActivityUtils.blurBitmap(processedBitmap, blurRadius);
        }

        // Step 3: Mix with original grayscale
        Bitmap mixedBitmap = mixBitmaps(processedBitmap, grayscaleBitmap);

        // Step 4 (optional): darken every pixel whose channels are all below 200
        if (darken) {
            // Pixels are read in one bulk getPixels call into an int array with a row stride of
            // width, avoiding a call per pixel.
            int width = mixedBitmap.getWidth();
            int height = mixedBitmap.getHeight();
            Bitmap darkenedBitmap = Bitmap.createBitmap(width, height, mixedBitmap.getConfig());
            int[] pixels = new int[width * height];
            mixedBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i = 0; i < pixels.length; i++) {
                int pixel = pixels[i];
                // Unpacks the ARGB int; masking with 0xff after the shift discards the sign bits
                // that >> copies in from a set alpha bit.
                int alpha = pixel >> 24 & 0xff;
                int red = pixel >> 16 & 0xff;
                int green = pixel >> 8 & 0xff;
                int blue = pixel & 0xff;
                // Example: (150, 180, 30) becomes (110, 140, 0) because each drop stops at 0,
                // while (150, 210, 30) stays as it is since green is not below 200.
                if (red < 200 && green < 200 && blue < 200) {
                    red = Math.max(red - 40, 0);
                    green = Math.max(green - 40, 0);
                    blue = Math.max(blue - 40, 0);
                }
                // Repacks the four channels into one ARGB int in the same bit layout they were
                // read from.
                pixels[i] = blue | (alpha << 24 | red << 16 | green << 8);
            }
            darkenedBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return darkenedBitmap;
        } else {
            return mixedBitmap;
        }
    }

    // Mix two bitmaps
    public static Bitmap mixBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
        // bitmap1 is copied as mutable because it receives the result; bitmap2 is copied in
        // bitmap1's config so both buffers hold the same pixel format, and that temporary copy is
        // recycled at the end. Neither input is modified.
        Bitmap modifiedBitmap1 = bitmap1.copy(bitmap1.getConfig(), true);
        Bitmap modifiedBitmap2 = bitmap2.copy(bitmap1.getConfig(), false);
        int intBuffSize = modifiedBitmap1.getWidth() * modifiedBitmap1.getHeight();
        IntBuffer buffer1 = IntBuffer.allocate(intBuffSize);
        modifiedBitmap1.copyPixelsToBuffer(buffer1);
        // copyPixelsToBuffer leaves the buffer position after the last pixel written, so each
        // buffer is rewound before reading.
        buffer1.rewind();
        int intBuffSize2 = modifiedBitmap2.getWidth() * modifiedBitmap2.getHeight();
        IntBuffer buffer2 = IntBuffer.allocate(intBuffSize2);
        modifiedBitmap2.copyPixelsToBuffer(buffer2);
        buffer2.rewind();

        int outSize = modifiedBitmap1.getWidth() * modifiedBitmap1.getHeight();
        IntBuffer outBuff = IntBuffer.allocate(outSize);
        outBuff.rewind();

        // The loop runs once per pixel of bitmap1, so bitmap2 needs at least that many pixels or
        // buffer2.get throws BufferUnderflowException.
        while (outBuff.position() < outBuff.limit()) {
            int fg = buffer2.get();
            int bg = buffer1.get();
            int fgR = Color.red(fg);
            int fgG = Color.green(fg);
            int fgB = Color.blue(fg);
            int bgR = Color.red(bg);
            int bgG = Color.green(bg);
            int bgB = Color.blue(bg);
            // bitmap2's pixel is the base and bitmap1's the blend layer; the output alpha is
            // always 255.
            outBuff.put(Color.argb(255, blendChannel(fgR, bgR), blendChannel(fgG, bgG), blendChannel(fgB, bgB)));
        }

        // copyPixelsFromBuffer reads from the current position, so the filled buffer must be
        // rewound first.
        outBuff.rewind();

        modifiedBitmap1.copyPixelsFromBuffer(outBuff);
        modifiedBitmap2.recycle();
        return modifiedBitmap1;
    }

    public static Bitmap applyChannelMix(Bitmap bm, int depth, double rf, double gf, double bf) {
        // The output uses the source config and keeps alpha; each channel becomes a weighted gray
        // plus depth times its own factor.
        int width = bm.getWidth();
        int height = bm.getHeight();
        Bitmap modifiedBitmap = Bitmap.createBitmap(width, height, bm.getConfig());

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int pixel = bm.getPixel(x, y);

                int alpha = Color.alpha(pixel);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);

                // Luminance weights 0.3, 0.59 and 0.11; for (100, 150, 200) this is 30 + 88.5 + 22
                // = 140.5, truncated to 140, and with depth 20 and rf 1.0 the red result is 160.
                int gray = (int)(blue * 0.11 + (green * 0.59 + red * 0.3));

                double level = depth;
                int red2 = (int)(level * rf + gray);
                // cap
                if (red2 > 255) // if the value is bigger than the maximum possible, 255
                {
                    red2 = 255; // is going to be 255
                }
                int green2 = (int)(level * gf + gray);
                // cap
                if (green2 > 255) // if the value is bigger than the maximum possible, 255
                {
                    green2 = 255; // is going to be 255
                }
                int blue2 = (int)(level * bf + gray);
                // cap
                if (blue2 > 255) // if the value is bigger than the maximum possible, 255
                {
                    blue2 = 255; // is going to be 255
                }
                modifiedBitmap.setPixel(x, y, Color.argb(alpha, red2, green2, blue2));
            }
        }
        return modifiedBitmap;
    }

    // Applies a glow blur effect
    public static Bitmap applyGlowBlur(Bitmap originalBitmap, float blurRadius) {
        Bitmap invertedBitmap = invertBitmap(originalBitmap);
        // No extra blur passes here, unlike applyBlurEffect and applyVintageBlur.
        Bitmap processedBitmap = ActivityUtils.blurBitmap(invertedBitmap, blurRadius);

        // Mix with original
        processedBitmap = mixBitmaps(processedBitmap, originalBitmap);

        int w = processedBitmap.getWidth();
        // The last argument is 47.5% of the width, e.g. 190.0 for a 400-pixel-wide bitmap.
        return BitmapUtils.applyStyle(processedBitmap, 13, (w / 2.0) * 95 / 100);
    }

    // Random value in the range [-i2, i]
    public static int randomInt(int i, int i2) {
        // Math.random is in [0, 1), so there are i + i2 + 1 possible values; for i = 3 and i2 = 2
        // the result is one of -2 through 3.
        int lower = -i2;
        return lower + (int) (Math.random() * (i - lower + 1));
    }

    // Solves the tridiagonal system for the spline's control points
    public static float[] solveSplineControls(float[] values) {
        // Forward sweep then back substitution, with a diagonal of 2 in the first row, 4 in the
        // interior rows, 3.5 in the last row and 1 off the diagonal. For values [4, 7]: result0 =
        // 2, the next pivot is 3.5 - 0.5 = 3, result1 = 5/3 ≈ 1.667, then result0 = 2 - 0.5 *
        // 1.667 ≈ 1.167. A single value gives values[0] / 2; an empty array throws
        // ArrayIndexOutOfBoundsException.
        int length = values.length;
        float[] result = new float[length];
        float[] factors = new float[length];
        result[0] = values[0] / 2.0f;
        int i = 1;
        float f = 2.0f;
        for (int i2 = 1; i2 < length; i2++) {
            float f2 = i2 < length + (-1) ? 4.0f : 3.5f;
            float f3 = 1.0f / f;
            // Stores 1 / the previous pivot, which the back substitution multiplies by the next
            // result.
            factors[i2] = f3;
            f = f2 - f3;
            result[i2] = (values[i2] - result[i2 - 1]) / f;
        }
        while (i < length) {
            int i3 = length - i;
            result[i3 - 1] = result[i3 - 1] - (factors[i3] * result[i3]);
            i++;
        }
        return result;
    }

    // Color dodge of one channel
    public static int blendChannel(int i, int i2) {
        // Computes base * 256 / (255 - blend) clamped to 255, with i as base and i2 as blend. For
        // base 50 and blend 100 that is 12800 / 155 ≈ 82.6, returned as 82. A blend of exactly 255
        // returns 255 and avoids dividing by zero.
        float f = i2;
        float f2 = f != 255.0f ? Math.min(255.0f, ((long) (float) i << 8) / (255.0f - f)) : f;
        return (int) f2;
    }

    /**
     * Multiplies, rotates left by 15 bits and multiplies again; both products wrap on int overflow
     * without error.
     */
    public static int murmurMix(int i) {
        return Integer.rotateLeft((int) (i * (-862048943)), 15) * 461845907;
    }

    public static long readLong(Parcel parcel, int i) {
        // The field header must declare exactly 8 bytes or checkParcelSize throws ParseException
        // before anything is read.
        checkParcelSize(parcel, i, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int i) {
        checkParcelSize(parcel, i, 4);
        // The header must declare 4 bytes; any nonzero int reads as true.
        return parcel.readInt() != 0;
    }

    public static int readInt(Parcel parcel, int i) {
        checkParcelSize(parcel, i, 4);
        return parcel.readInt();
    }

    public static Bundle readBundle(Parcel parcel, int i) {
        // Same pattern in every nullable reader below: a declared size of 0 means null and nothing
        // more is consumed. Otherwise the value is read, and the position is set to the field's
        // start plus its declared size, so unread trailing bytes are skipped and an overread is
        // moved back.
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return readBundle;
    }

    /**
     * Null for a zero-size field; otherwise reads the array and then jumps to the field's declared
     * end.
     */
    public static byte[] readByteArray(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        byte[] createByteArray = parcel.createByteArray();
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return createByteArray;
    }

    /**
     * Null for a zero-size field; otherwise reads the binder and then jumps to the field's
     * declared end.
     */
    public static IBinder readBinder(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return readStrongBinder;
    }

    /**
     * The creator parses from the current position; whatever it consumes, the parcel is then moved
     * to the field's declared end.
     */
    public static Parcelable readParcelable(Parcel parcel, int i, Parcelable.Creator creator) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        Parcelable parcelable = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return parcelable;
    }

    /**
     * Null for a zero-size field; otherwise reads the string and then jumps to the field's
     * declared end.
     */
    public static String readString(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        String readString = parcel.readString();
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return readString;
    }

    /**
     * Null for a zero-size field; otherwise reads the array and then jumps to the field's declared
     * end.
     */
    public static String[] readStringArray(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        String[] createStringArray = parcel.createStringArray();
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return createStringArray;
    }


    /**
     * Null for a zero-size field; otherwise reads the list and then jumps to the field's declared
     * end.
     */
    public static ArrayList readStringArrayList(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        ArrayList createStringArrayList = parcel.createStringArrayList();
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return createStringArrayList;
    }

    /**
     * Elements are built with the given creator; a zero-size field returns null.
     */
    public static Object[] readTypedArray(Parcel parcel, int i, Parcelable.Creator creator) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        Object[] createTypedArray = parcel.createTypedArray(creator);
        parcel.setDataPosition(dataPosition + readHeaderSize);
        return createTypedArray;
    }

    /**
     * Completer and holder are linked both ways before source.attachCompleter runs, so it receives a completer
     * already tied to holder. If source.attachCompleter throws, the wrapped exception goes into holder.delegate only
     * while that is still null. AbstractResolvableFuture.complete runs only after that swap succeeds. The holder is returned
     * in either case.
     */
    public static CallbackToFutureAdapter.SafeFuture createResultHolder(AlertDialog.Builder source) {
        CallbackToFutureAdapter.Completer completer = new CallbackToFutureAdapter.Completer();
        completer.cancellationFuture = new ResolvableFuture();
        CallbackToFutureAdapter.SafeFuture holder = new CallbackToFutureAdapter.SafeFuture(completer);
        completer.future = holder;
        // Set to the source's class before attachCompleter runs, so it keeps that value if
        // attachCompleter throws.
        completer.tag = source.getClass();
        try {
            completer.tag = source.attachCompleter(completer);
        } catch (Exception e) {
            AbstractResolvableFuture.Failure failure = new AbstractResolvableFuture.Failure(e);
            AbstractResolvableFuture.AtomicHelper atomics = AbstractResolvableFuture.ATOMIC_HELPER;
            AbstractResolvableFuture future = holder.delegate;
            // The swap from null to the failure succeeds only if no result has been set yet, so a
            // value the source already supplied is not overwritten.
            if (atomics.casValue(future, null, failure)) {
                AbstractResolvableFuture.complete(future);
            }
        }
        return holder;
    }

    public static void skipField(Parcel parcel, int i) {
        // Reads the size the same way the readers do, which may consume one extra int, then moves
        // past the field's content without reading it.
        int readHeaderSize = readHeaderSize(parcel, i);
        parcel.setDataPosition(parcel.dataPosition() + readHeaderSize);
    }

    public static int readObjectHeader(Parcel parcel) {
        // The header int is split: its low 16 bits must match the expected object id, and its
        // upper 16 bits give the size, or the next int does when those bits are all ones.
        int readInt = parcel.readInt();
        // The size is read before the id is checked, so an extended size int is consumed even when
        // the id then fails.
        int readHeaderSize = readHeaderSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        if (((char) readInt) != 20293) {
            String message = "Expected object header. Got 0x".concat(String.valueOf(Integer.toHexString(readInt)));
            throw new SafeParcelReader.ParseException(message, parcel);
        }
        // End position of the object; the check below catches a wrapped sum (end smaller than
        // start) and an end beyond the parcel's data size.
        int i = readHeaderSize + dataPosition;
        if (i < dataPosition || i > parcel.dataSize()) {
            String message = "Size read is invalid start=" + dataPosition + " end=" + i;
            throw new SafeParcelReader.ParseException(message, parcel);
        }
        return i;
    }

    public static int readHeaderSize(Parcel parcel, int i) {
        // Upper 16 bits give the size directly unless all of them are set; header 0x00080003
        // yields 8, while 0xFFFF0003 makes the real size come from the next int. The low 16 bits
        // are not used here.
        if ((i & (-65536)) != -65536) {
            return (i >> 16) & 65535;
        }
        return parcel.readInt();
    }

    public static void checkParcelSize(Parcel parcel, int i, int i2) {
        // For an expected size of 4 and a declared size of 8 the message is "Expected size 4 got 8
        // (0x8)".
        int readHeaderSize = readHeaderSize(parcel, i);
        if (readHeaderSize == i2) {
            return;
        }
        String hexString = Integer.toHexString(readHeaderSize);
        int length = String.valueOf(i2).length();
        int length2 = String.valueOf(readHeaderSize).length();
        // Only presizes the builder; the message is the same for any capacity.
        StringBuilder builder = new StringBuilder(String.valueOf(hexString).length() + (length + 19 + length2 + 4) + 1);
        builder.append("Expected size ").append(i2).append(" got ").append(readHeaderSize);
        String message = builder.append(" (0x").append(hexString).append(")").toString();
        throw new SafeParcelReader.ParseException(message, parcel);
    }

    public static int zigZagDecode(int i) {
        // Maps 0, 1, 2, 3 to 0, -1, 1, -2: the shifted value is flipped by all ones when the low
        // bit is set, e.g. 3 gives 1 ^ -1 = -2.
        return (i >>> 1) ^ (-(i & 1));
    }

    /**
     * Knots are in 0..255 space and at least two are required; one quadratic control point is
     * found per segment, the curve is drawn in the unit square, and a PathInterpolator samples it
     * at 256 inputs to give an int table clamped to 0..255.
     */
    public static int[] buildCurveLut(Point[] knots) {
        Point[] controls;
        if (knots == null) {
            throw new NullPointerException("Knots cannot be null");
        }
        if (knots.length - 1 < 1) {
            throw new IllegalArgumentException("Atleast two points are required");
        }
        int length = knots.length - 1;
        Point[] singleControl = new Point[length];
        if (length == 1) {
            // With one segment the control sits one third of the way from the first knot to the
            // second; knots (0, 0) and (255, 255) give (85, 85).
            singleControl[0] = new Point(((knots[0].x * 2.0f) + knots[1].x) / 3.0f, ((knots[0].y * 2.0f) + knots[1].y) / 3.0f);
            controls = singleControl;
        } else {
            float[] xValues = new float[length];
            int i2 = length - 1;
            for (int i = 1; i < i2; i++) {
                // Interior right-hand sides are 4 * knot[i] + 2 * knot[i + 1]; the first row uses
                // knot[0] + 2 * knot[1] and the last (8 * knot[n-1] + knot[n]) / 2, matching the
                // row weights in solveSplineControls.
                xValues[i] = (knots[i].x * 4.0f) + (knots[i + 1].x * 2.0f);
            }
            xValues[0] = knots[0].x + (knots[1].x * 2.0f);
            xValues[i2] = ((knots[i2].x * 8.0f) + knots[length].x) / 2.0f;
            // x and y are solved separately with the same system, and solution i becomes the
            // control point of segment i.
            float[] solvedX = solveSplineControls(xValues);
            float[] yValues = new float[length];
            for (int i3 = 1; i3 < i2; i3++) {
                yValues[i3] = (knots[i3].y * 4.0f) + (knots[i3 + 1].y * 2.0f);
            }
            yValues[0] = knots[0].y + (knots[1].y * 2.0f);
            yValues[i2] = ((knots[i2].y * 8.0f) + knots[length].y) / 2.0f;
            float[] solvedY = solveSplineControls(yValues);
            Point[] solvedControls = new Point[length];
            for (int i4 = 0; i4 < length; i4++) {
                solvedControls[i4] = new Point(solvedX[i4], solvedY[i4]);
            }
            controls = solvedControls;
        }
        Path path = new Path();
        // A PathInterpolator path must begin at (0, 0) and end at (1, 1), hence the leading line
        // to the first knot and the trailing line to the corner.
        path.moveTo(0.0f, 0.0f);
        float f = knots[0].x / 255.0f;
        float f2 = knots[0].y / 255.0f;
        path.lineTo(f, f2);
        path.moveTo(knots[0].x / 255.0f, knots[0].y / 255.0f);
        for (int i5 = 1; i5 < knots.length; i5++) {
            int i6 = i5 - 1;
            path.quadTo(controls[i6].x / 255.0f, controls[i6].y / 255.0f, knots[i5].x / 255.0f, knots[i5].y / 255.0f);
            path.moveTo(knots[i5].x / 255.0f, knots[i5].y / 255.0f);
        }
        path.lineTo(1.0f, 1.0f);
        path.moveTo(1.0f, 1.0f);
        PathInterpolator pathInterpolator = new PathInterpolator(path);
        float[] curve = new float[256];
        for (int i7 = 0; i7 < 256; i7++) {
            // Each input i / 255 is mapped and scaled back to 0..255.
            curve[i7] = pathInterpolator.getInterpolation(i7 / 255.0f) * 255.0f;
        }
        // The two ends are overwritten with the first and last knot y values, so the table's ends
        // match the knots exactly.
        curve[0] = knots[0].y;
        curve[255] = knots[knots.length - 1].y;
        int[] lut = new int[256];
        for (int i8 = 0; i8 < 256; i8++) {
            float f3 = curve[i8];
            if (f3 > 255.0f) {
                lut[i8] = 255;
            } else if (f3 < 0.0f) {
                lut[i8] = 0;
            } else {
                // In-range values are rounded, e.g. 127.6 becomes 128; values outside 0..255 are
                // clamped above.
                lut[i8] = Math.round(curve[i8]);
            }
        }
        return lut;
    }

    public static int getResourceIdFromAttr(Context context, int i) {
        // The attribute is resolved against the framework style Animation_Activity; -1 comes back
        // when that style does not define it. The TypedArray must be recycled after reading.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{i});
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    public static boolean isTraceTagEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29 the check goes through CompatUtils; older releases use the reflection
            // path below.
            return CompatUtils.isTraceEnabled();
        }
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            return (Boolean) isTagEnabledMethod.invoke(null, Long.valueOf(traceTagApp));
        } catch (Exception e) {
            // An exception thrown by isTagEnabled itself is unwrapped and rethrown; only lookup or
            // access failures are logged and reported as false.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                throw new RuntimeException(cause);
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
            return false;
        }
    }

    public static CoroutineContext removeKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Removing a key from a single-element context gives the empty context when the keys
        // match, and otherwise the element unchanged.
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    public static void beginTraceSection(String str) {
        // Trace.beginSection rejects names longer than 127 characters, so longer names are cut to
        // their first 127; every call needs a matching Trace.endSection on the same thread.
        int length = str.length();
        if (length > 127) {
            str = str.substring(0, 127);
        }
        Trace.beginSection(str);
    }

    public static final Failure wrapException(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "exception");
        // Wraps the throwable in the Failure form that rethrowIfError recognises.
        return new Failure(th);
    }

    public static final void rethrowIfError(Object o) {
        // Values other than Failure pass silently; a Failure's throwable is rethrown as it is,
        // checked or not.
        if (o instanceof Failure) {
            throw AppUtils.<RuntimeException>sneakyThrow(((Failure) o).exception);
        }
    }

    public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater updater, UpdaterTarget target, Object obj, Object obj2) {
        // Retries while the field still holds obj and returns true once the swap succeeds; as soon
        // as another thread has stored a different value, it returns false without swapping.
        do {
            if (updater.compareAndSet(target, obj, obj2)) {
                return true;
            }
        } while (updater.get(target) == obj);
        return false;
    }

    public static final String arrayToString(Object[] array, int i, int i2, ListBuilder owner) {
        // Prints i2 elements starting at offset i; for [a, b, c, d] with offset 2 and length 2 the
        // result is "[c, d]", and a length of 0 gives "[]".
        StringBuilder sb = new StringBuilder((i2 * 3) + 2);
        sb.append("[");
        for (int i3 = 0; i3 < i2; i3++) {
            if (i3 > 0) {
                sb.append(", ");
            }
            Object obj = array[i + i3];
            // An element that is the owner list itself is printed as a label, which avoids
            // recursing into its own toString.
            if (obj == owner) {
                sb.append("(this Collection)");
            } else {
                sb.append(obj);
            }
        }
        sb.append("]");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    public static boolean isFeatureEnabled(String str) {
        // Reading the registry makes sure every feature has been registered
        BaseFeature firstFeature = WebViewFeatureInternal.firstFeature;
        Collection collection = Collections.unmodifiableSet(ApiFeature.values);
        HashSet set = new HashSet<>();
        // All ApiFeature entries with this exact name are collected; more than one entry may share
        // a name.
        for (ConditionallySupportedFeature feature : (Collection<ConditionallySupportedFeature>) collection) {
            if (((ApiFeature) feature).name.equals(str)) {
                set.add(feature);
            }
        }
        if (set.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(str));
        }
        for (ConditionallySupportedFeature feature : (HashSet<ConditionallySupportedFeature>) set) {
            ApiFeature entry = (ApiFeature) feature;
            // True as soon as any matching entry is supported by either the framework or the
            // WebView.
            if (entry.isSupportedByFramework() || entry.isSupportedByWebView()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNotGetOrHead(String str) {
        // The comparison is case-sensitive, so "get" is treated as neither GET nor HEAD and
        // returns true.
        return (str.equals("GET") || str.equals("HEAD")) ? false : true;
    }

    public static MappedByteBuffer mapFileToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // Maps the whole file read-only; the mapping stays valid after the channel, stream and
        // descriptor are closed by the try-with-resources blocks. A null descriptor or any
        // IOException, including a missing file, gives null.
        try (ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (openFileDescriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
            }
        } catch (IOException unused) {
            return null;
        }
    }

    public static Bitmap embossBitmap(Bitmap bitmap) {
        // Only pixels with a full 3x3 neighbourhood are written, so the outer one-pixel border is
        // never set here; bitmaps narrower or shorter than 3 pixels get no writes at all.
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        int i = 3;
        int[][] kernel = (int[][]) Array.newInstance(int.class, 3, 3);
        for (int i2 = 0; i2 < bitmap.getHeight() - 2; i2++) {
            for (int i3 = 0; i3 < bitmap.getWidth() - 2; i3++) {
                for (int i4 = 0; i4 < i; i4++) {
                    for (int i5 = 0; i5 < i; i5++) {
                        // The first kernel index is the column offset and the second the row
                        // offset, so kernel[1][1] is the centre pixel.
                        kernel[i4][i5] = bitmap.getPixel(i3 + i4, i2 + i5);
                    }
                }
                // Alpha is taken from the centre pixel alone.
                int alpha = Color.alpha(kernel[1][1]);
                // Each channel is 5 times the centre minus the four corner pixels, plus 115; a
                // flat area of value v gives v + 115, so 100 becomes 215 and 200 becomes 315,
                // clamped to 255.
                int red = (Color.red(kernel[1][1]) * 5) - Color.red(kernel[0][0]);
                int red2 = red - Color.red(kernel[0][2]);
                int red3 = red2 - Color.red(kernel[2][0]);
                int red4 = red3 - Color.red(kernel[2][2]);
                int green = (Color.green(kernel[1][1]) * 5) - Color.green(kernel[0][0]);
                int green2 = green - Color.green(kernel[0][2]);
                int green3 = green2 - Color.green(kernel[2][0]);
                int green4 = green3 - Color.green(kernel[2][2]);
                int blue = (Color.blue(kernel[1][1]) * 5) - Color.blue(kernel[0][0]);
                int blue2 = blue - Color.blue(kernel[0][2]);
                int blue3 = blue2 - Color.blue(kernel[2][0]);
                int blue4 = blue3 - Color.blue(kernel[2][2]);
                int i6 = red4 + 115;
                int i7 = i6 < 0 ? 0 : i6;
                Bitmap bitmap3 = bitmap2;
                int i8 = i6 > 255 ? 255 : i7;
                int i9 = green4 + 115;
                int i10 = i9 < 0 ? 0 : i9;
                int i11 = i9 > 255 ? 255 : i10;
                int i12 = blue4 + 115;
                if (i12 < 0) {
                    i12 = 0;
                }
                if (i12 > 255) {
                    i12 = 255;
                }
                bitmap2 = bitmap3;
                bitmap2.setPixel(i3 + 1, i2 + 1, Color.argb(alpha, i8, i11, i12));
                i = 3;
            }
        }
        return bitmap2;
    }

    public static boolean copyRawResourceToFile(File file, Resources resources, int i) {
        InputStream inputStream = null;
        try {
            // Resources.openRawResource throws NotFoundException for an unknown id, which
            // propagates; once the stream is open it is closed whatever the copy returns, and
            // close errors are ignored.
            inputStream = resources.openRawResource(i);
            return copyStreamToFile(file, inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused) {
                }
            }
        }
    }

    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are permitted under StrictMode for this thread only during the copy, and the
        // previous policy is restored in the finally block.
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            // Overwrites any existing content; the input stream is not closed here and stays owned
            // by the caller.
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // On failure the file may hold a partial copy; the method only logs and returns false.
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
        }
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Names look like ".font1234-5678-0" for pid 1234 and thread 5678; the counter is tried
        // from 0 to 99.
        String str = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, str + i);
            try {
                // createNewFile returns false when the name already exists, so the loop moves to
                // the next counter; null comes back when all 100 names are taken or there is no
                // cache directory. Deleting the file is up to the caller.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
                // try the next name
            }
        }
        return null;
    }

    public static Bitmap applyColorInvertBlur(int radius, Bitmap mSaveBit) {
        // The locals hold swapped values (width holds the height), and createBitmap(height, width)
        // therefore yields the source's own width by height.
        int width = mSaveBit.getHeight();
        int height = mSaveBit.getWidth();

        Bitmap udpateImageBitmap = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(udpateImageBitmap);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation falls as radius rises: radius 1 keeps full color (1.0), 51 gives 0.5 and 101
        // gives 0.
        cm.setSaturation((float) (101 - radius) / 100);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(mSaveBit, 0, 0, paint);

        // Inverts R, G and B and scales alpha by radius / 100, so radius 50 halves each pixel's
        // alpha.
        ColorMatrix invert = new ColorMatrix(new float[]
                {-1,0,0,0,255,
                0,-1,0,0,255,
                0,0,-1,0,255,
                0,0,0, (float) radius/100,0});

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(invert);
        Bitmap currentBitmap = Bitmap.createBitmap(udpateImageBitmap.getWidth(),udpateImageBitmap.getHeight(), udpateImageBitmap.getConfig());
        Canvas canvas = new Canvas(currentBitmap);
        Paint paint2 = new Paint();
        paint2.setColorFilter(filter);
        canvas.drawBitmap(udpateImageBitmap, 0, 0, paint2);

        // The blur radius is a quarter of the given value, e.g. 20 becomes 5.
        float quarterRadius = radius / 4.0f;
        Bitmap blurred = ActivityUtils.blurBitmap(currentBitmap, quarterRadius);
        // copyPixelsFromBuffer needs a mutable bitmap, so the blurred result is copied as mutable
        // before receiving the mixed pixels.
        blurred = blurred.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap baseBit = udpateImageBitmap.copy(Bitmap.Config.ARGB_8888, false);


        int intBuffSize = blurred.getWidth() * blurred.getHeight();
        IntBuffer buffer1 = IntBuffer.allocate(intBuffSize);
        blurred.copyPixelsToBuffer(buffer1);
        buffer1.rewind();

        int intBuffSize2 = baseBit.getWidth() * baseBit.getHeight();
        IntBuffer buffer2 = IntBuffer.allocate(intBuffSize2);
        baseBit.copyPixelsToBuffer(buffer2);
        buffer2.rewind();

        int areaWidth = blurred.getWidth();
        int areaHeight = blurred.getHeight();

        int intBuffSizeOut = areaWidth * areaHeight;
        IntBuffer outBuff = IntBuffer.allocate(intBuffSizeOut);
        outBuff.rewind();

        // This expression always evaluates to 255, so every output pixel is opaque.
        int opacity = (int)((float) 100 * 255 / 100);

        while ( outBuff.position() < outBuff.limit()) {
            int fg1 = buffer2.get();
            // The desaturated image is the first argument to mixChannel and the blurred inverse
            // the second.
            int bg1 = buffer1.get();

            int fgR = Color.red(fg1);
            int fgG = Color.green(fg1);
            int fgB = Color.blue(fg1);

            int bgR = Color.red(bg1);
            int bgG = Color.green(bg1);
            int bgB = Color.blue(bg1);

            int r = CornerTreatment.mixChannel(fgR, bgR);
            int g = CornerTreatment.mixChannel(fgG, bgG);
            int b = CornerTreatment.mixChannel(fgB, bgB);

            int fgShiftedComp = Color.argb(opacity, r, g, b);
            outBuff.put(fgShiftedComp);
        }
        outBuff.rewind();
        blurred.copyPixelsFromBuffer(outBuff);
        baseBit.recycle();

        return blurred;
    }

    public static void setLayoutSuppressed(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29 suppressLayout is called directly; below that, the same call is
            // attempted while useFallbackLayout is still true.
            group.suppressLayout(suppress);
            return;
        }
        if (useFallbackLayout) {
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                useFallbackLayout = false;
            }
        }
    }

    /**
     * Family 1 selects ArcMotion; 0 and every other value select RoundedCornerTreatment.
     */
    public static CornerTreatment createCorner(int family) {
        if (family != 0) {
            if (family != 1) {
                return new RoundedCornerTreatment();
            }
            return new ArcMotion();
        }
        return new RoundedCornerTreatment();
    }

    /**
     * This instance must be a WorkManagerImpl, or the cast throws. A chain already marked enqueued
     * is only logged and is not executed again.
     */
    public void enqueue(WorkRequest request) {
        List list = Collections.singletonList(request);
        WorkManagerImpl scheduler = (WorkManagerImpl) this;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        WorkContinuationImpl chain = new WorkContinuationImpl(scheduler, list);
        if (!chain.enqueued) {
            EnqueueRunnable task = new EnqueueRunnable(chain);
            // The chain is handed to the scheduler's task executor, so the enqueue work runs there
            // rather than on the calling thread.
            scheduler.taskExecutor.execute(task);
        } else {
            WorkLog.get().debug(WorkContinuationImpl.TAG, "Already enqueued work ids (" + TextUtils.join(", ", chain.workIds) + ")");
        }
    }

    /**
     * Empty hook for TaskCallback; subclasses override it when they need it.
     */
    @Override
    public void onBegin() {
    }

    /**
     * Empty hook for TaskCallback; subclasses override it when they need it.
     */
    @Override
    public void onEnd() {
    }

    public abstract void prepare();

    public abstract long getTimestamp();

    // Throws a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler sees no checked
        // exception; the cast is erased at run time and any Throwable leaves unchanged. The
        // declared return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }

}
