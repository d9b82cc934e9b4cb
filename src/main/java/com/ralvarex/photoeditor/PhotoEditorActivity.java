/*
 * Hosts a single-image editor: it reads the image URI from the launching intent, loads it on a
 * background task, shows it in a zoomable view, and offers a tool strip plus lists for
 * orientation, stickers and text colors. The lists are horizontal rows in portrait and vertical
 * columns in landscape, and they are rebuilt on every configuration change. The static apply
 * methods are the image operations; most take a level where 100 leaves the image unchanged, and
 * applyFilter chains them into presets. State is shared through public fields: selectedTool is -1
 * while no tool is open, workingBitmap is what resetEditor puts back on screen, and previewBitmap
 * is dropped when a tool is left. Loading, saving, cropping and thumbnail work run on an executor
 * behind a non-cancelable progress dialog, and a native ad is loaded unless the app is purchased.
 */
package com.ralvarex.photoeditor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import app.editor.BackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.internal.ads.AdClientFlag;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.NativeAdLoadTask;
import app.editor.NativeAdListener;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.renderscript.LookupTable;
import app.util.AppHelpers;
import com.google.android.renderscript.Toolkit;
import com.ralvarex.photoeditor.utils.sticker.PhotoEditorStickerView;
import com.yalantis.ucrop.UCropActivity;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;

import com.google.android.gms.ads.AdLoader;

import com.google.android.gms.internal.ads.InternalAdRequestBuilder;


import app.editor.ActivityFinishClickListener;
import app.editor.DismissClickListener;
import editor.EditorCallback;
import app.editor.EditorItemAdapter;
import app.editor.EffectsListAdapter;
import app.editor.ImageLoadSaveTask;
import app.editor.OrientationsAdapter;
import app.editor.PhotoEditorTask;
import editor.SeekBarListener;
import app.editor.EffectThumbnailsTask;

import model.ColorItem;

import com.google.android.gms.internal.ads.InternalAdRequest;
import com.google.android.gms.internal.ads.AdFlagValues;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;

import app.editor.EffectPosition;

import app.image.ActivityUtils;
import app.image.AppExecutors;

import com.google.android.gms.ads.internal.util.client.AdExecutors;
import com.google.android.gms.ads.internal.util.client.Logger;

public class PhotoEditorActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Removed by deleteTempFiles, both when resetEditor closes the editor and in onDestroy; a null
     * value is tolerated there.
     */
    public File tempFile;
    /**
     * Crop output in the cache directory; launchCropper chooses and clears it, and deleteTempFiles
     * removes it again.
     */
    public File croppedFile;
    /**
     * Intent data read in onCreate; launchCropper picks a .png or .jpg crop file by whether this
     * URI's text ends with .png.
     */
    public Uri imageUri;
    /**
     * Reset to 1 whenever resetEditor leaves a tool.
     */
    public int zoomLevel = 1;
    /**
     * -1 means no tool is open; resetEditor, updateSeekBarVisibility and the save action all
     * branch on whether it is at least 0, and the save action also checks for 14.
     */
    public int selectedTool = -1;
    public int lastTool = 0;
    public RecyclerView effectsList;
    public EffectsListAdapter overlayAdapter;
    public EditorItemAdapter optionsAdapter;
    public ArrayList<ColorItem> colorList = new ArrayList<>();
    public Bitmap originalBitmap;
    /**
     * The image resetEditor puts back into photoView when a tool is left; previewBitmap is set to
     * null at the same moment.
     */
    public Bitmap workingBitmap;
    public Bitmap previewBitmap;
    public boolean editInProgress = false;
    public RecyclerView optionsList;
    public RecyclerView stickersList;
    public RecyclerView textList;
    public RecyclerView orientationList;
    public RelativeLayout seekBarLayout;
    public PhotoView photoView;
    public SeekBar portraitSeekBar;
    public SeekBar landscapeSeekBar;
    public PhotoEditorStickerView stickerView;
    /**
     * Destroyed and set to null in both onConfigurationChanged and onDestroy before its container
     * is emptied.
     */
    public NativeAd nativeAd;
    public FrameLayout adContainer;

    public final ActivityResultLauncher cropLauncher;

    public PhotoEditorActivity() {
        // Registration happens in the constructor because AndroidX accepts
        // registerForActivityResult only before the activity reaches STARTED; crop results go to
        // an EditorCallback bound to this activity.
        this.cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EditorCallback(this));
    }

    /**
     * Lifts or lowers the dark tones; 100 is neutral.
     */
    public static Bitmap applyBlacks(int value, Bitmap bitmap) {
        // A null bitmap gives null; otherwise a fresh 256-entry table is built and applied
        // identically to red, green and blue.
        if (bitmap == null) return null;
        float delta = value - 100f;
        // Lifting is gentler than lowering: 120 gives a factor of 20 / 250 = 0.08, while 80 gives
        // -20 / 125 = -0.16.
        float factor = (value > 100) ? (delta / 250.0f) : (delta / 125.0f);
        LookupTable lut = new LookupTable();
        for (int p = 0; p < 256; p++) {
            float n = p / 255.0f;
            // The weight (1 - n)^2 is 1 at black and 0 at white, so shadows move most and white
            // never moves: with factor 0.08, input 0 becomes 0.08, stored as 20, and 255 stays
            // 255.
            n = n + (float) Math.pow(Math.max(0.0f, 1.0f - n), 2) * factor;
            // Clamping to 0..255 happens before the byte cast; values above 127 become negative
            // Java bytes but keep the same low 8 bits.
            byte v = (byte) Math.max(0, Math.min(255, (int) (n * 255)));
            lut.red[p] = v;
            lut.green[p] = v;
            lut.blue[p] = v;
        }
        return Toolkit.INSTANCE.lut(bitmap, lut);
    }

    /**
     * Adds a constant offset to all color channels; 100 is neutral.
     */
    public static Bitmap applyBrightness(int value, Bitmap bitmap) {
        if (bitmap == null) return null;
        // 130 gives +0.3 on R, G and B and 70 gives -0.3; the matrix is the identity and the alpha
        // offset is 0, so only the offset changes the pixels.
        float val = (value - 100.0f) / 100.0f;
        float[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        float[] offsets = {val, val, val, 0};
        return Toolkit.INSTANCE.colorMatrix(bitmap, matrix, offsets);
    }

    /**
     * Scales the colors around mid gray; 100 is neutral.
     */
    public static Bitmap applyContrast(int value, Bitmap bitmap) {
        float val;
        // Two linear ranges: 0..99 maps to a factor of 0.25..0.9925 and 100..200 maps to 1.0..2.5,
        // so even 0 keeps a quarter of the contrast; for example, 120 gives 1 + 0.2 * 1.5 = 1.3.
        if (value < 100) {
            val = value / 100.0f;
            val = 0.25f + (val * 0.75f);
        } else {
            val = (value - 100.0f) / 100.0f;
            val = 1.0f + (val * 1.5f);
        }
        float[] matrix = {val, 0, 0, 0, 0, val, 0, 0, 0, 0, val, 0, 0, 0, 0, 1};
        // The shift keeps a channel value of 0.5 in place: 0.5 * 1.3 + (1 - 1.3) * 0.5 = 0.5,
        // while values above it rise and values below it fall.
        float shift = (1.0f - val) * 0.5f;
        float[] offsets = {shift, shift, shift, 0};
        return Toolkit.INSTANCE.colorMatrix(bitmap, matrix, offsets);
    }

    /**
     * Applies one of the preset effects.
     */
    public static Bitmap applyFilter(int filter, Bitmap src) {
        // The switch keys on what EffectPosition.of returns for the given index, not on the index
        // itself. In each chain the innermost call runs first, so case 1 applies exposure, then
        // contrast, saturation and finally whites. An unmatched value returns src itself, not a
        // copy.
        switch (EffectPosition.of(filter)) {
            case 1:
                return applyWhites(110, applySaturation(115, applyContrast(120, applyExposure(115, src))));
            case 2:
                return applySaturation(0, src);
            case 3:
                return applyContrast(160, applySaturation(0, src));
            case 4:
                return applyGamma(110, applyTemperature(130, applySaturation(30, src)));
            case 5:
                return applyBlacks(120, applySaturation(85, applyGamma(120, src)));
            case 6:
                return applyContrast(90, applyTemperature(140, applySaturation(80, src)));
            case 7:
                return applyWhites(120, applyContrast(70, src));
            case 8:
                return applyTemperature(140, src);
            case 9:
                return applyTemperature(60, src);
            case 10:
                return applyBrightness(130, src);
            case 11:
                return applyContrast(170, src);
            case 12:
                return applySaturation(160, src);
            case 13:
                return applyGamma(115, applyContrast(110, src));
            case 14:
                return applyBlacks(80, applyContrast(180, src));
            case 15:
                return applyWhites(130, applySharpness(150, applyContrast(180, src)));
            case 16:
                return applyContrast(130, applySaturation(170, src));
            case 17:
                return applyGamma(130, applySaturation(70, src));
            case 18:
                return applyContrast(140, applyBlacks(50, src));
            case 19:
                return applyGamma(110, applySaturation(70, src));
            case 20:
                return applySaturation(130, applyTemperature(160, src));
            case 21:
                return applyBrightness(120, applyTemperature(140, src));
            case 22:
                return applyBlacks(60, applyContrast(190, src));
            case 23:
                return applyBlacks(60, applySaturation(80, src));
            case 24:
                return applyGamma(115, applyTemperature(150, src));
            case 25:
                return applyContrast(90, applyGamma(115, src));
            case 26:
                return applyContrast(180, applySaturation(0, src));
            case 27:
                return applySaturation(120, applyBlacks(80, applyTemperature(80, src)));
            case 28:
                return applyGamma(130, applyBrightness(120, src));
            case 29:
                return applySaturation(110, applyGamma(140, src));
            case 30:
                // Vignette strength 0 is the darkest setting applyVignette offers, here applied
                // after strong contrast.
                return applyVignette(0, applyContrast(170, src));
            case 31:
                return applySharpness(200, applySaturation(0, src));
            case 32:
                return applySharpness(170, applySaturation(180, src));
            case 33:
                // Cases 33 and 34 use pixelate block sizes of 8 and 20 pixels.
                return pixelate(8, src);
            case 34:
                return pixelate(20, src);
            case 35:
                return applySharpness(0, src);
            case 36:
                return applySharpness(180, src);
            case 37:
                return applyVignette(0, src);
            case 38:
                return applyVignette(90, applySharpness(0, src));
            case 39:
                return applySaturation(130, applyContrast(150, applyTemperature(60, src)));
            default:
                return src;
        }
    }

    /**
     * Multiplies all channels by an exposure factor; 100 is neutral.
     */
    public static Bitmap applyExposure(int value, Bitmap bitmap) {
        // (value - 100) / 33.0f is float division, so 133 gives 1.25^1 = 1.25 and 67 gives 1.25^-1
        // = 0.8; each further 33 steps multiplies the factor by 1.25 again.
        float exposureFactor = (float) Math.pow(1.25, (value - 100) / 33.0f);

        // Lookup table for the brightness correction
        byte[] exposureLut = new byte[256];
        for (int i = 0; i < 256; i++) {
            // I_out = I_in * factor, clamped to 255
            int correctedValue = (int) (i * exposureFactor);
            // Only the top needs clamping because neither i nor the factor is ever negative: at
            // 1.25, input 200 becomes 250, and 210 would be 262, stored as 255.
            exposureLut[i] = (byte) Math.min(255, correctedValue);
        }

        LookupTable lut = new LookupTable();
        // The same array object backs all three channels, so writing into one table would change
        // all of them.
        lut.red = exposureLut;
        lut.green = exposureLut;
        lut.blue = exposureLut;

        return Toolkit.INSTANCE.lut(bitmap, lut);
    }

    /**
     * Applies a gamma curve; 100 is neutral.
     */
    public static Bitmap applyGamma(int value, Bitmap bitmap) {
        if (bitmap == null) return null;

        float gammaValue;
        if (value <= 100) {
            // At or below 100, gamma runs linearly from 0.1 at 0 to 1.0 at 100; above 100 it rises
            // by 0.02 per step, so 150 gives 2.0 and 200 gives 3.0.
            gammaValue = 0.1f + (value / 100.0f) * 0.9f;
        } else {
            gammaValue = 1.0f + ((value - 100.0f) / 100.0f) * 2.0f;
        }

        LookupTable lut = new LookupTable();
        for (int p = 0; p < 256; p++) {
            float normalized = p / 255.0f;
            // Output is p^(1/gamma): with gamma 2.0, input 128 becomes about 0.708 * 255 = 180,
            // brightening midtones, while gamma 0.1 gives an exponent of 10 and drops 128 to 0; 0
            // and 255 map to themselves for any gamma.
            byte v = (byte) Math.min(255, (int) ((float) Math.pow(normalized, 1.0f / gammaValue) * 255.0f));
            lut.red[p] = v;
            lut.green[p] = v;
            lut.blue[p] = v;
        }

        return Toolkit.INSTANCE.lut(bitmap, lut);
    }

    /**
     * Moves the black and white points; 100 is neutral for both.
     */
    public static Bitmap applyLevels(Bitmap bp, int blacksLevel, int whitesLevel) {
        if (bp == null) return null;
        // A bitmap whose getConfig() is null is returned as it is, since the copy below reuses
        // that config.
        if (bp.getConfig() == null) return bp;
        int width = bp.getWidth();
        int height = bp.getHeight();

        // blacks is the input level that will become 0: levels below 100 raise it by 0.9 per step
        // (80 gives 18), and levels above 100 lower it by 1.6 per step (120 gives -32).
        float blacks = 100.0f - blacksLevel;
        if (blacksLevel < 100) {
            blacks *= 0.9f;
        } else {
            blacks *= 1.6f;
        }
        // whitesOut is the input level that will become 255, with the weights reversed: 120 gives
        // 255 - 18 = 237 and 80 gives 255 + 32 = 287.
        float whites = 100.0f - whitesLevel;
        float whitesOut = 255.0f;
        if (whitesLevel > 100) {
            whites *= 0.9f;
            whitesOut += whites;
        } else {
            whites *= 1.6f;
            whitesOut += whites;
        }
        float f2 = whitesOut - blacks;
        // Keeping the range at least 1 keeps scale finite and positive even when the black point
        // meets or passes the white point.
        float range = Math.max(1.0f, f2);

        // I_out = I_in * Scale + Offset
        float scale = 255.0f / range;
        // Example: blacks 80 and whites 120 give blacks 18, whitesOut 237, range 219, scale about
        // 1.164 and offset about -20.96, so input 18 maps to 0 and 237 maps to 255; both at 100
        // give scale 1 and offset 0.
        float offset = -blacks * scale;

        Bitmap result = Bitmap.createBitmap(width, height, bp.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // Android's ColorMatrix is a 4x5 row-major matrix whose fifth column is added in 0..255
        // units, which is why offset is expressed in pixel levels here; results outside 0..255 are
        // clamped.
        ColorMatrix matrix = new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset, // Red
                0, scale, 0, 0, offset, // Green
                0, 0, scale, 0, offset, // Blue
                0, 0, 0, 1, 0           // Alpha
        });
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bp, 0, 0, paint);
        return result;
    }

    /**
     * Rounds the corners; the radius is a percentage of half the shorter side.
     */
    public static Bitmap applyRoundCorners(Bitmap x, float percent) {
        if (x == null) return null;
        // Example: percent 50 on a 400x300 bitmap gives 50 / 100 * 150 = 75 px, and percent 100
        // turns the short sides into full semicircles.
        float radius = percent / 100.0f * (Math.min(x.getWidth(), x.getHeight()) / 2.0f);
        // A zero or negative percent returns the input object itself rather than a copy.
        if (radius <= 0) return x;

        // A null config falls back to ARGB_8888, so in that case the output has an alpha channel;
        // the areas outside the rounded rectangle are never drawn.
        Bitmap.Config config = x.getConfig() != null ? x.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap output = Bitmap.createBitmap(x.getWidth(), x.getHeight(), config);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        // The shader covers exactly the bitmap's own rectangle, so each pixel is painted at its
        // original position; CLAMP matters only at the rectangle's edges.
        BitmapShader shader = new BitmapShader(x, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        RectF rect = new RectF(0, 0, x.getWidth(), x.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);

        return output;
    }

    /**
     * Changes the color saturation; 0 is gray, 100 is neutral.
     */
    public static Bitmap applySaturation(int col, Bitmap x) {
        float s;
        if (col < 100) {
            // Below 100 the factor falls linearly to 0 at 0; above 100 it grows by 0.025 per step,
            // so 140 gives 2.0 and 200 gives 3.5.
            s = col / 100.0f;
        } else {
            s = 1.0f + (col - 100.0f) * 0.025f;
        }
        // With s = 1 (value 100), t is 0 and the matrix is the identity. With s = 0, every output
        // color channel becomes 0.299R + 0.587G + 0.114B, the same gray in all three. An s above 1
        // makes t negative and pushes colors away from that gray.
        float t = 1.0f - s;

        // Luminance weights
        float[] matrix = {
                0.299f * t + s, 0.299f * t, 0.299f * t, 0,
                0.587f * t, 0.587f * t + s, 0.587f * t, 0,
                0.114f * t, 0.114f * t, 0.114f * t + s, 0,
                0, 0, 0, 1
        };
        return Toolkit.INSTANCE.colorMatrix(x, matrix, new float[]{0, 0, 0, 0});
    }

    /**
     * Blurs below 100 and sharpens above 100.
     */
    public static Bitmap applySharpness(int val, Bitmap x) {
        // Exactly 100 returns the same object; other values produce a new bitmap from the toolkit.
        if (val == 100) return x;
        if (val < 100) {
            // The radius runs from 1 at 99 to 25 at 0, so 50 gives (int) 12.0 + 1 = 13; the + 1
            // keeps it from reaching 0, and 25 is the largest radius the toolkit blur accepts.
            return Toolkit.INSTANCE.blur(x, (int) ((100 - val) / 100.0f * 24.0f) + 1);
        } else {
            // The 3x3 kernel puts amt on the eight neighbors and 1 - 8 * amt in the center, so it
            // always sums to 1 and flat areas keep their level; 150 gives amt -0.25 with center 3,
            // and 200 gives amt -0.5 with center 5.
            float amt = ((val - 100) / 100.0f) * -0.5f;
            return Toolkit.INSTANCE.convolve(x, new float[]{amt, amt, amt, amt, 1 - 8 * amt, amt, amt, amt, amt});
        }
    }

    /**
     * Shifts the color temperature; 100 is neutral.
     */
    public static Bitmap applyTemperature(int wl, Bitmap x) {
        if (x == null) return null;
        // A bitmap without a config is returned unchanged, since the copy below needs one.
        if (x.getConfig() == null) return x;
        float warmFactor = (wl - 100.0f) / 100.0f;
        float fixFactor = 0.5f;
        // Only red and blue change, each by half the offset from neutral: 140 multiplies red by
        // 1.2 and blue by 0.8, and 60 does the reverse; green and alpha stay as they are.
        float warm = warmFactor * fixFactor;
        // Red increases, Blue decreases
        float[] values = {
                1.0f + warm, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f - warm, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        };
        ColorMatrix matrix = new ColorMatrix(values);
        Bitmap ret = Bitmap.createBitmap(x.getWidth(), x.getHeight(), x.getConfig());
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The source is drawn at its own origin into a bitmap of the same size, so the filter
        // covers every pixel exactly once.
        canvas.drawBitmap(x, 0, 0, paint);
        return ret;
    }

    /**
     * Darkens (below 100) or brightens (above 100) the edges with a radial gradient.
     */
    public static Bitmap applyVignette(int strength, Bitmap x) {
        if (x == null) return null;
        if (x.getConfig() != null) {
            int width = x.getWidth();
            int height = x.getHeight();
            // Dividing the diagonal by 1.1 puts every corner at the same gradient position
            // whatever the size: half the diagonal over the radius is always 1.1 / 2 = 0.55. For
            // example, 1000x800 gives a radius of about 1164, with corners 640 px from the center.
            float radius = (float) Math.sqrt(Math.pow(height, 2) + Math.pow(width, 2)) / 1.1f;
            float amount = (strength - 100) / 100.0f;
            // Values close to neutral leave the image unchanged
            if (!(Math.abs(amount) < 0.01f)) {
                Bitmap result = Bitmap.createBitmap(width, height, x.getConfig());
                Canvas canvas = new Canvas(result);
                // The original is copied first, and the gradient rectangle is then blended over
                // it.
                canvas.drawBitmap(x, 0, 0, null);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                if (amount < 0) {
                    // Darkening grows steeply near 0: strength 50 gives darkness 0.5^2.5 ≈ 0.177,
                    // so the middle stop is gray 212 and the edge stop gray 113, while strength 0
                    // gives 15 and 0.
                    float darkness = (float) Math.pow(Math.abs(amount), 2.5);
                    // MULTIPLY with a white center leaves the middle unchanged and darkens outward
                    // in proportion to the gray.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                    int middle = (int) Math.max(0.0f, 255.0f - 240.0f * darkness);
                    int edge = (int) Math.max(0.0f, 255.0f - darkness * 800.0f);
                    int[] colors = {Color.WHITE, Color.rgb(middle, middle, middle), Color.rgb(edge, edge, edge)};
                    // Corners sit at gradient position 0.55, about 18% of the way from the middle
                    // stop toward the edge stop, so the 1.0 stop lies beyond the image.
                    float[] stops = {0.0f, 0.45f, 1.0f};
                    paint.setShader(new RadialGradient(width / 2.0f, height / 2.0f, radius, colors, stops,
                            Shader.TileMode.CLAMP));
                } else {
                    // Brightening uses SCREEN over a black center, which leaves the center
                    // unchanged; 150 gives level 127 at the radius. Without stops the two colors
                    // spread evenly out to the radius, so corners get about 55% of that level.
                    int level = (int) (amount * 255.0f);
                    int[] colors = {Color.BLACK, Color.rgb(level, level, level)};
                    paint.setShader(new RadialGradient(width / 2.0f, height / 2.0f, radius, colors, null,
                            Shader.TileMode.CLAMP));
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                }
                canvas.drawRect(0, 0, width, height, paint);
                return result;
            }
        }
        return x;
    }

    /**
     * Lifts or lowers the bright tones; 100 is neutral.
     */
    public static Bitmap applyWhites(int value, Bitmap bitmap) {
        if (bitmap == null) return null;
        float delta = value - 100f;
        // This mirrors applyBlacks with the divisors swapped: raising divides by 125 (120 gives
        // 0.16) and lowering divides by 250 (80 gives -0.08).
        float factor = (value < 100) ? (delta / 250.0f) : (delta / 125.0f);
        LookupTable lut = new LookupTable();
        for (int p = 0; p < 256; p++) {
            float n = p / 255.0f;
            // n^2 is 0 at black and 1 at white, so highlights move most and black never moves.
            // Factor 0.16 turns 128 into about 138 and clips 255 (1.16 * 255 = 295) back to 255,
            // while factor -0.08 turns 255 into 234.
            n = n + (float) Math.pow(n, 2) * factor;
            byte v = (byte) Math.max(0, Math.min(255, (int) (n * 255)));
            lut.red[p] = v;
            lut.green[p] = v;
            lut.blue[p] = v;
        }
        return Toolkit.INSTANCE.lut(bitmap, lut);
    }

    public static Bitmap flip(Bitmap src, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        // A negative scale mirrors about the origin, and createBitmap with a matrix places the
        // transformed result back at (0, 0) with filtering. With both flags false the matrix is
        // the identity, and the result may be src itself.
        matrix.postScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static Bitmap pixelate(int bs, Bitmap x) {
        if (x == null) return null;
        // Block sizes below 2 are raised to 2. Example: bs 8 on 1000x750 shrinks the image to
        // 125x93 and scales it back with filtering off, so each small pixel becomes a block about
        // 8 px square. Math.max(1, ...) keeps images smaller than the block from shrinking to 0.
        bs = Math.max(2, bs);

        int w = x.getWidth();
        int h = x.getHeight();

        // 1. Downscale (Destroy detail by shrinking)
        Bitmap small = Bitmap.createScaledBitmap(x, Math.max(1, w / bs), Math.max(1, h / bs), false);
        // 2. Upscale without filtering to create the blocks
        Bitmap blocky = Bitmap.createScaledBitmap(small, w, h, false);
        // createScaledBitmap returns its input when the size already matches, as with a 1x1 image,
        // so small is recycled only when it is a separate bitmap that nothing returned still uses.
        if (small != blocky) {
            small.recycle();
        }
        return blocky;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.editor));
        }
        // The callback is registered with this activity as lifecycle owner, so it is removed
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(new BackPressedCallback(this, 5), this);
        stickerView = findViewById(R.id.photoEditorStickerView);
        // The sticker overlay starts hidden; resetEditor hides and clears it again whenever a tool
        // is left.
        stickerView.setVisibility(View.GONE);
        photoView = findViewById(R.id.imageViewMainImage);
        optionsList = findViewById(R.id.recyclerViewOptions);
        seekBarLayout = findViewById(R.id.laySeekBar);
        portraitSeekBar = findViewById(R.id.seekBarPortrait);
        landscapeSeekBar = findViewById(R.id.seekBarLandscape);
        orientationList = findViewById(R.id.recyclerViewOrientation);
        effectsList = findViewById(R.id.recyclerViewEffects);
        stickersList = findViewById(R.id.recyclerViewStickers);
        textList = findViewById(R.id.recyclerViewText);
        editInProgress = false;
        imageUri = getIntent().getData();
        // Without intent data there is nothing to edit, so the activity shows a message, finishes
        // and returns before any list is built.
        if (imageUri == null) {
            Toast.makeText(this, R.string.strUnableToGetTheImage, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Loading starts before the lists are set up; it runs on the executor while the rest of
        // onCreate continues on the main thread.
        loadImage(imageUri);

        // Setup seekbars listeners
        portraitSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        landscapeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

        // The order of these entries fixes each tool's adapter position, from Effects at 0 to Text
        // at 16.
        ArrayList<ColorItem> options = new ArrayList<>();
        // 0) Effects
        options.add(new ColorItem(getString(R.string.effects), R.drawable.ic_effects));
        // 1) Crop
        options.add(new ColorItem(getString(R.string.strCrop), R.drawable.ic_photo_editor_crop));

        options.add(new ColorItem(getString(R.string.strOrientation), R.drawable.ic_photo_editor_orientation));
        options.add(new ColorItem(getString(R.string.strRound), R.drawable.ic_photo_editor_round));

        options.add(new ColorItem(getString(R.string.strExposure), R.drawable.ic_photo_editor_exposure));
        options.add(new ColorItem(getString(R.string.strBrightness), R.drawable.ic_photo_editor_brightness));
        options.add(new ColorItem(getString(R.string.strContrast), R.drawable.ic_photo_editor_contrast));

        options.add(new ColorItem(getString(R.string.strVignette), R.drawable.ic_photo_editor_vignette));
        options.add(new ColorItem(getString(R.string.strSaturation), R.drawable.ic_photo_editor_saturation));
        options.add(new ColorItem(getString(R.string.strSharpness), R.drawable.ic_photo_editor_sharpness));
        options.add(new ColorItem(getString(R.string.strTemperature), R.drawable.ic_photo_editor_warmth));

        options.add(new ColorItem(getString(R.string.strGamma), R.drawable.ic_photo_editor_gamma));
        options.add(new ColorItem(getString(R.string.strBlacks), R.drawable.ic_photo_editor_blacks));
        options.add(new ColorItem(getString(R.string.strWhites), R.drawable.ic_photo_editor_whites));
        options.add(new ColorItem(getString(R.string.strPixelate), R.drawable.ic_photo_editor_pixelate));

        options.add(new ColorItem(getString(R.string.strSticker), R.drawable.ic_photo_editor_sticker));

        options.add(new ColorItem(getString(R.string.strText), R.drawable.ic_photo_editor_text));

        optionsList.setHasFixedSize(true);
        configureRecycler(optionsList);
        optionsAdapter = new EditorItemAdapter(this, this, options);
        optionsList.setAdapter(optionsAdapter);

        // Four entries, two rotations and two flips; each pair shares a label and is told apart
        // only by icon and position.
        ArrayList<ColorItem> orientations = new ArrayList<>();
        // Rotate Right (90 deg)
        orientations.add(new ColorItem(getString(R.string.strRotate), R.drawable.ic_photo_editor_rotate_90));
        // Rotate Left (270 deg)
        orientations.add(new ColorItem(getString(R.string.strRotate), R.drawable.ic_photo_editor_rotate_270));
        orientations.add(new ColorItem(getString(R.string.strFlip), R.drawable.ic_photo_editor_flip_h));
        orientations.add(new ColorItem(getString(R.string.strFlip), R.drawable.ic_photo_editor_flip_v));

        orientationList.setHasFixedSize(true);
        configureRecycler(orientationList);
        // The last argument differs per list (0 here, 1 for stickers, 2 for colors), so one
        // adapter class serves all three lists.
        OrientationsAdapter orientationAdapter = new OrientationsAdapter(this, orientations, 0);
        orientationList.setAdapter(orientationAdapter);

        ArrayList<ColorItem> stickers = new ArrayList<>();
        // 31 entries named sticker_0 to sticker_30; entry 0 shows the add-emoji icon instead of a
        // sticker image.
        stickers.add(new ColorItem("sticker_" + 0, R.drawable.ic_sticker_add_emoji));
        stickers.add(new ColorItem("sticker_" + 1, R.drawable.sticker_1));
        stickers.add(new ColorItem("sticker_" + 2, R.drawable.sticker_2));
        stickers.add(new ColorItem("sticker_" + 3, R.drawable.sticker_3));
        stickers.add(new ColorItem("sticker_" + 4, R.drawable.sticker_4));
        stickers.add(new ColorItem("sticker_" + 5, R.drawable.sticker_5));
        stickers.add(new ColorItem("sticker_" + 6, R.drawable.sticker_6));
        stickers.add(new ColorItem("sticker_" + 7, R.drawable.sticker_7));
        stickers.add(new ColorItem("sticker_" + 8, R.drawable.sticker_8));
        stickers.add(new ColorItem("sticker_" + 9, R.drawable.sticker_9));
        stickers.add(new ColorItem("sticker_" + 10, R.drawable.sticker_10));
        stickers.add(new ColorItem("sticker_" + 11, R.drawable.sticker_11));
        stickers.add(new ColorItem("sticker_" + 12, R.drawable.sticker_12));
        stickers.add(new ColorItem("sticker_" + 13, R.drawable.sticker_13));
        stickers.add(new ColorItem("sticker_" + 14, R.drawable.sticker_14));
        stickers.add(new ColorItem("sticker_" + 15, R.drawable.sticker_15));
        stickers.add(new ColorItem("sticker_" + 16, R.drawable.sticker_16));
        stickers.add(new ColorItem("sticker_" + 17, R.drawable.sticker_17));
        stickers.add(new ColorItem("sticker_" + 18, R.drawable.sticker_18));
        stickers.add(new ColorItem("sticker_" + 19, R.drawable.sticker_19));
        stickers.add(new ColorItem("sticker_" + 20, R.drawable.sticker_20));
        stickers.add(new ColorItem("sticker_" + 21, R.drawable.sticker_21));
        stickers.add(new ColorItem("sticker_" + 22, R.drawable.sticker_22));
        stickers.add(new ColorItem("sticker_" + 23, R.drawable.sticker_23));
        stickers.add(new ColorItem("sticker_" + 24, R.drawable.sticker_24));
        stickers.add(new ColorItem("sticker_" + 25, R.drawable.sticker_25));
        stickers.add(new ColorItem("sticker_" + 26, R.drawable.sticker_26));
        stickers.add(new ColorItem("sticker_" + 27, R.drawable.sticker_27));
        stickers.add(new ColorItem("sticker_" + 28, R.drawable.sticker_28));
        stickers.add(new ColorItem("sticker_" + 29, R.drawable.sticker_29));
        stickers.add(new ColorItem("sticker_" + 30, R.drawable.sticker_30));
        stickersList.setHasFixedSize(true);
        configureRecycler(stickersList);
        OrientationsAdapter stickerAdapter = new OrientationsAdapter(this, stickers, 1);
        stickersList.setAdapter(stickerAdapter);

        // The list is rebuilt here, replacing the field's initial one. Entry 0 is the add-text
        // action, and the other 25 pass a parsed color int in the same constructor slot that the
        // other lists use for drawable ids.
        colorList = new ArrayList<>();
        colorList.add(new ColorItem("add_text", R.drawable.ic_add_white));
        // Text colors
        colorList.add(new ColorItem("#FFFFFF", Color.parseColor("#FFFFFF"))); // White
        colorList.add(new ColorItem("#000000", Color.parseColor("#000000"))); // Black
        colorList.add(new ColorItem("#FF3B30", Color.parseColor("#FF3B30"))); // Vivid Red
        colorList.add(new ColorItem("#FF9500", Color.parseColor("#FF9500"))); // Vivid Orange
        colorList.add(new ColorItem("#FFCC00", Color.parseColor("#FFCC00"))); // Bright Yellow
        colorList.add(new ColorItem("#34C759", Color.parseColor("#34C759"))); // Vivid Green
        colorList.add(new ColorItem("#00C7BE", Color.parseColor("#00C7BE"))); // Teal
        colorList.add(new ColorItem("#007AFF", Color.parseColor("#007AFF"))); // Action Blue
        colorList.add(new ColorItem("#5856D6", Color.parseColor("#5856D6"))); // Electric Indigo
        colorList.add(new ColorItem("#AF52DE", Color.parseColor("#AF52DE"))); // Bright Purple
        colorList.add(new ColorItem("#FF2D55", Color.parseColor("#FF2D55"))); // Popping Pink
        colorList.add(new ColorItem("#A2845E", Color.parseColor("#A2845E"))); // Warm Brown
        colorList.add(new ColorItem("#8E8E93", Color.parseColor("#8E8E93"))); // Mid Gray
        colorList.add(new ColorItem("#C4B454", Color.parseColor("#C4B454"))); // Vivid Gold
        colorList.add(new ColorItem("#64D2FF", Color.parseColor("#64D2FF"))); // Power Cyan
        colorList.add(new ColorItem("#4682B4", Color.parseColor("#4682B4"))); // Deep Blue
        colorList.add(new ColorItem("#30D158", Color.parseColor("#30D158"))); // Seasonal Green
        colorList.add(new ColorItem("#BF5AF2", Color.parseColor("#BF5AF2"))); // Lavender Pop
        colorList.add(new ColorItem("#FF9F0A", Color.parseColor("#FF9F0A"))); // Bright Tangerine
        colorList.add(new ColorItem("#FF375F", Color.parseColor("#FF375F"))); // Strawberry
        colorList.add(new ColorItem("#FFD1DC", Color.parseColor("#FFD1DC"))); // Pop-Pink Blush
        colorList.add(new ColorItem("#E5E5EA", Color.parseColor("#E5E5EA"))); // Soft Mist
        colorList.add(new ColorItem("#818589", Color.parseColor("#818589"))); // Cool Gray
        colorList.add(new ColorItem("#0A84FF", Color.parseColor("#0A84FF"))); // Dark Mode Blue
        colorList.add(new ColorItem("#32D74B", Color.parseColor("#32D74B"))); // Dark Mode Green

        textList.setHasFixedSize(true);
        configureRecycler(textList);
        OrientationsAdapter colorAdapter = new OrientationsAdapter(this, colorList, 2);
        textList.setAdapter(colorAdapter);

        // updateLayouts runs only after every recycler has a layout manager and adapter, sizing
        // them all for the current orientation; the ad is loaded last and only when no purchase is
        // recorded.
        updateLayouts();
        if (!ActivityUtils.isAppPurchased(this)) loadNativeAd();
    }

    /**
     * Handle device configuration changes
     *
     * @param newConfig The new device configuration
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 1. Release the native ad
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        // Remove old ad views
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        // Ads...
        if (!ActivityUtils.isAppPurchased(this)) {
            loadNativeAd();
        }
        // Layout managers are rebuilt because their direction depends on orientation;
        // configureRecycler keeps each list's first visible position.
        configureRecycler(optionsList);
        configureRecycler(stickersList);
        configureRecycler(textList);
        configureRecycler(orientationList);
        configureRecycler(effectsList);
        updateLayouts();
        // Each adapter gets the new orientation value and a full refresh, but only once it has
        // been assigned; overlayAdapter is not set anywhere in this class.
        if (optionsAdapter != null) {
            optionsAdapter.orientation = getResources().getConfiguration().orientation;
            optionsAdapter.notifyDataSetChanged();
        }
        if (overlayAdapter != null) {
            overlayAdapter.orientation = getResources().getConfiguration().orientation;
            overlayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Load and display a native ad using AdMob SDK
     */
    public final void loadNativeAd() {
        adContainer = findViewById(R.id.adContainerView);
        // The container is hidden again on every call, including reloads after a configuration
        // change.
        adContainer.setVisibility(View.GONE); // start hidden
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.adsIDNative));
        // Loaded ads go to an EditorCallback and load events go to a NativeAdListener, both bound
        // to this activity.
        builder.forNativeAd(new EditorCallback(this));
        builder.withAdListener(new NativeAdListener(this, 3));
        AdLoader adLoader = builder.build();
        InternalAdRequestBuilder aBuilder = new InternalAdRequestBuilder();
        ((HashSet) aBuilder.testDevices).add("TEST_DEVICE_ID_PLACEHOLDER");
        InternalAdRequest adRequest = new InternalAdRequest(aBuilder);
        AdFlags.load(adLoader.context);
        // When both flags are on, the load is handed to the SDK's background executor and the
        // method returns at once; otherwise loadAd is called directly on the calling thread.
        if (AdClientFlag.LOAD_AD_ON_BACKGROUND_THREAD.get() && ((Boolean) AdFlagValues.instance.flags.get(AdFlags.LOAD_AD_IN_BACKGROUND)).booleanValue()) {
            AdExecutors.backgroundExecutor.execute(new NativeAdLoadTask(17, adLoader, adRequest));
            return;
        }
        try {
            adLoader.service.loadAd(AdRequestParcelFactory.create(adLoader.context, adRequest));
        } catch (RemoteException e) {
            // A RemoteException is only logged, so the editor keeps working without an ad.
            Logger.error("Failed to load ad.", e);
        }
    }

    /**
     * Inflate the menu; this adds items to the action bar if it is present.
     *
     * @param menu Menu to inflate.
     * @return the result of the superclass call
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDestroy() {
        // Ad cleanup matches onConfigurationChanged, and temp files are deleted before
        // super.onDestroy runs.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        // Remove old ad views
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        //Deleting the created temp files!
        deleteTempFiles();
        super.onDestroy();
    }

    /**
     * Deletes the created temp files
     */
    public final void deleteTempFiles() {
        // Each file is deleted only if its field is set and the file exists, so a second call,
        // such as resetEditor followed later by onDestroy, does nothing more; the delete result is
        // only logged.
        if (tempFile != null && tempFile.exists()) {
            boolean result = tempFile.delete();
            Log.d("PhotoEditorActivity", String.valueOf(result));
        }
        if (croppedFile != null && croppedFile.exists()) {
            boolean result = croppedFile.delete();
            Log.d("PhotoEditorActivity", String.valueOf(result));
        }
    }

    /**
     * Leaves the open tool, or closes the editor when no tool is open.
     */
    public final void resetEditor() {
        // While a tool is open, this returns the screen to the tool strip: only optionsList and
        // photoView stay visible, stickers still on the overlay are cleared, and zooming is turned
        // back on.
        if (selectedTool >= 0) {
            // Default
            optionsList.setVisibility(View.VISIBLE);
            seekBarLayout.setVisibility(View.GONE);
            stickersList.setVisibility(View.GONE);
            textList.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            stickerView.setVisibility(View.GONE);
            stickerView.clearStickers();
            orientationList.setVisibility(View.GONE);
            effectsList.setVisibility(View.GONE);
            photoView.setZoomable(true);
            selectedTool = -1; //Reset selection!
            zoomLevel = 1; // Reset zoom!
            // Restoring workingBitmap and dropping previewBitmap discards whatever the open tool
            // showed but had not kept.
            photoView.setImageBitmap(workingBitmap);
            previewBitmap = null;
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(getString(R.string.editor));
            }
        } else {
            // With no tool open, the call means leaving the editor, so temp files are deleted
            // first and the activity then finishes.
            deleteTempFiles();
            finish();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The Up button never leaves directly; it asks for confirmation, with Cancel dismissing
        // the dialog and the positive button's listener holding this activity.
        if (itemId == android.R.id.home) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialog);
            AlertController.AlertParams params = builder.params;
            params.title = getString(R.string.strExit);
            params.message = getString(R.string.strAreYouSureYouWantToExitWithoutSavingAllChangesWillBeDiscarded);
            params.negativeButtonText = getString(R.string.cancel);
            params.negativeButtonListener = new DismissClickListener(3);
            params.positiveButtonText = getString(R.string.strExit);
            params.positiveButtonListener = new ActivityFinishClickListener(this, 3);
            AlertDialog mDialog = builder.create();
            mDialog.show();
            // Button colors are set after show() because AlertDialog.getButton returns null until
            // the dialog's views exist.
            mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(R.color.dialogBlue));
            mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(R.color.dialogTextSecondary));
            return true;
        } else if (itemId == R.id.action_save) {
            // All three save branches build the same dialog and differ only in the mode passed to
            // PhotoEditorTask: 5 when selectedTool is 14, 6 for any other open tool, and 0 when no
            // tool is open.
            if (selectedTool >= 0) {
                if (selectedTool == 14) {
                    Dialog progressBar = new Dialog(this);
                    progressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressBar.setContentView(R.layout.dialog_progress_bar_normal);
                    if (progressBar.getWindow() != null) {
                        WindowManager.LayoutParams lp = AppHelpers.copyWindowAttributes(progressBar.getWindow());
                        int maxWidth = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 360, getResources().getDisplayMetrics()
                        );
                        // The width is 360 dp or 90% of the screen, whichever is smaller: on a
                        // 1080 px screen at density 3, 360 dp is 1080 px and 90% is 972 px, so 972
                        // wins.
                        lp.width = Math.min(maxWidth, (int) (getResources().getDisplayMetrics().widthPixels * 0.9f));
                        progressBar.getWindow().setAttributes(lp);
                    }
                    // The dialog cannot be cancelled by the user, and it is handed to the task
                    // that runs behind it.
                    progressBar.setCancelable(false);
                    final TextView textView = progressBar.findViewById(R.id.textViewMessage);
                    textView.setText(getString(R.string.strPleaseWait));
                    progressBar.show();
                    ExecutorService executor = AppExecutors.getInstance().executor;
                    executor.execute(new PhotoEditorTask(this, progressBar, 5));
                } else {
                    Dialog progressBar = new Dialog(this);
                    progressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressBar.setContentView(R.layout.dialog_progress_bar_normal);
                    if (progressBar.getWindow() != null) {
                        WindowManager.LayoutParams lp = AppHelpers.copyWindowAttributes(progressBar.getWindow());
                        int maxWidth = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 360, getResources().getDisplayMetrics()
                        );
                        lp.width = Math.min(maxWidth, (int) (getResources().getDisplayMetrics().widthPixels * 0.9f));
                        progressBar.getWindow().setAttributes(lp);
                    }
                    progressBar.setCancelable(false);
                    final TextView textView = progressBar.findViewById(R.id.textViewMessage);
                    textView.setText(getString(R.string.strPleaseWait));
                    progressBar.show();
                    ExecutorService executor = AppExecutors.getInstance().executor;
                    executor.execute(new PhotoEditorTask(this, progressBar, 6));
                }
            } else {
                Dialog progressBar = new Dialog(this);
                progressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressBar.setContentView(R.layout.dialog_progress_bar_normal);
                if (progressBar.getWindow() != null) {
                    WindowManager.LayoutParams lp = AppHelpers.copyWindowAttributes(progressBar.getWindow());
                    int maxWidth = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 360, getResources().getDisplayMetrics()
                    );
                    lp.width = Math.min(maxWidth, (int) (getResources().getDisplayMetrics().widthPixels * 0.9f));
                    progressBar.getWindow().setAttributes(lp);
                }
                progressBar.setCancelable(false);
                final TextView textView = progressBar.findViewById(R.id.textViewMessage);
                textView.setText(getString(R.string.strPleaseWait));
                progressBar.show();
                ExecutorService executor = AppExecutors.getInstance().executor;
                executor.execute(new PhotoEditorTask(this, progressBar, 0));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Update the SeekBar layouts and UI
     *
     * @param orientation The new device orientation
     */
    public final void updateSeekBarVisibility(int orientation) {
        // With no tool open nothing changes here, and whichever bar was hidden stays hidden.
        if (selectedTool >= 0) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeSeekBar.setVisibility(View.VISIBLE);
                portraitSeekBar.setVisibility(View.GONE);
            } else {
                landscapeSeekBar.setVisibility(View.GONE);
                portraitSeekBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @param savedUri selected image
     */
    public final void launchCropper(Uri savedUri) {
        // The output name follows imageUri, not savedUri: a URI whose text ends in .png gives
        // temp_image_cropped.png, and anything else gives .jpg.
        croppedFile = new File(this.getCacheDir(), "temp_image_cropped.jpg");
        if (imageUri.toString().endsWith(".png")) {
            croppedFile = new File(this.getCacheDir(), "temp_image_cropped.png");
        }
        // An older file is deleted first, so whatever is read later comes from this crop.
        if (croppedFile.exists()) {
            boolean result = croppedFile.delete();
            Log.d("PhotoEditorActivity", String.valueOf(result));
        }
        Uri destUri = Uri.fromFile(croppedFile);
        /*
         * Launch the UCropActivity with the crop options
         */
        Bundle UCropBundle = new Bundle();
        // Free style crop instead of a fixed aspect ratio
        UCropBundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
        //Base Color
        UCropBundle.putInt("com.yalantis.ucrop.ToolbarColor", getColor(R.color.colorPrimary));
        UCropBundle.putBoolean("com.yalantis.ucrop.StatusBarLight", false);
        UCropBundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", getColor(R.color.textColorWhite));
        UCropBundle.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive",
                getColor(R.color.recyclerViewListItemFrameBlue));
        Intent cropIntent = new Intent();
        // The input and output URIs and the style options travel in one extras bundle under
        // UCrop's key names; the result returns through cropLauncher to its EditorCallback.
        Bundle args = new Bundle();
        args.putParcelable("com.yalantis.ucrop.InputUri", savedUri);
        args.putParcelable("com.yalantis.ucrop.OutputUri", destUri);
        args.putAll(UCropBundle);
        cropIntent.setClass(this, UCropActivity.class);
        cropIntent.putExtras(args);
        cropLauncher.launch(cropIntent);
    }

    public final void updateLayouts() {
        // Update the layout to display the image in the most ideal way depending orientation.
        LinearLayout parentLayout = findViewById(R.id.layRoot);
        // The Configuration orientation is passed straight in as the LinearLayout orientation:
        // portrait is 1, which equals VERTICAL, and landscape is 2, which LinearLayout lays out
        // horizontally because it tests only for VERTICAL.
        parentLayout.setOrientation(getResources().getConfiguration().orientation);
        int orientation = getResources().getConfiguration().orientation;
        LinearLayout viewChild = findViewById(R.id.layPhotoPreview);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewChild.getLayoutParams();
        // The preview gets zero size along the layout's main axis and weight 1, so it fills
        // whatever space the tool strips leave.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = 0;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = 0;
        }
        layoutParams.weight = 1;
        viewChild.setLayoutParams(layoutParams);
        updateRecyclerLayout(optionsList, getResources().getConfiguration().orientation);
        updateRecyclerLayout(stickersList, getResources().getConfiguration().orientation);
        updateRecyclerLayout(textList, getResources().getConfiguration().orientation);
        updateRecyclerLayout(orientationList, getResources().getConfiguration().orientation);
        updateRecyclerLayout(effectsList, getResources().getConfiguration().orientation);
        // Update the SeekBar layouts depending on the orientation
        orientation = getResources().getConfiguration().orientation;
        layoutParams = (LinearLayout.LayoutParams) seekBarLayout.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape: fixed width, full height
            layoutParams.width = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 100));
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            seekBarLayout.setBackgroundResource(R.drawable.view_shadow_parent_land);
        } else {
            // Portrait: full width, fixed height
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 100));
            seekBarLayout.setBackgroundResource(R.drawable.view_shadow_parent);
        }
        seekBarLayout.setLayoutParams(layoutParams);
        // Apply changes
        updateSeekBarVisibility(getResources().getConfiguration().orientation);
    }

    /**
     * Shows a loading dialog and loads the image in the background
     *
     * @param fileUri The file uri
     */
    public final void loadImage(Uri fileUri) {
        Dialog progressBar = new Dialog(this);
        progressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBar.setContentView(R.layout.dialog_progress_bar_normal);
        if (progressBar.getWindow() != null) {
            WindowManager.LayoutParams lp = AppHelpers.copyWindowAttributes(progressBar.getWindow());
            int maxWidth = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 360, getResources().getDisplayMetrics()
            );
            lp.width = Math.min(maxWidth, (int) (getResources().getDisplayMetrics().widthPixels * 0.9f));
            progressBar.getWindow().setAttributes(lp);
        }
        progressBar.setCancelable(false);
        final TextView textView = progressBar.findViewById(R.id.textViewMessage);
        textView.setText(getString(R.string.strLoading));
        progressBar.show();
        ExecutorService executor = AppExecutors.getInstance().executor;
        // ImageLoadSaveTask receives mode 1 and the dialog; because onCreate calls this before the
        // lists exist, the task runs alongside the rest of setup.
        executor.execute(new ImageLoadSaveTask(this, fileUri, progressBar, 1));
    }

    /**
     * Update the recycler view layout depending on screen configuration
     *
     * @param orientation The orientation property: Portrait / Landscape
     */
    public final void updateRecyclerLayout(RecyclerView layout, int orientation) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // Landscape strips are fixed-width columns and portrait strips fixed-height rows, matching
        // the direction configureRecycler chooses.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape: fixed width, full height
            layoutParams.width = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 100));
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            layout.setBackgroundResource(R.drawable.view_shadow_parent_land);
        } else {
            // Portrait: full width, fixed height
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ActivityUtils.dpToPx(this, ActivityUtils.adjustForTablet(this, 100));
            layout.setBackgroundResource(R.drawable.view_shadow_parent);
        }
        layout.setLayoutParams(layoutParams);
    }

    public final void configureRecycler(RecyclerView view) {
        int scrollPosition = 0;
        // The first visible item is read before the manager is replaced, so the list stays in
        // place; a list with no manager starts at 0. The cast assumes any existing manager is a
        // LinearLayoutManager, as every one set here is.
        RecyclerView.LayoutManager mLayoutManager = view.getLayoutManager();
        if (mLayoutManager != null) {
            scrollPosition = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
        }
        // Lists are horizontal rows in portrait and vertical columns in landscape.
        LinearLayoutManager lm = new LinearLayoutManager(RecyclerView.HORIZONTAL);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lm = new LinearLayoutManager(RecyclerView.VERTICAL);
        }
        view.setLayoutManager(lm);
        view.scrollToPosition(scrollPosition);
    }

    /**
     * Shows a progress dialog while a background task fills the thumbnail list.
     */
    public final void prepareSaveImage() {
        Dialog progressBar = new Dialog(this);
        progressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBar.setContentView(R.layout.dialog_progress_bar_normal);
        if (progressBar.getWindow() != null) {
            WindowManager.LayoutParams lp = AppHelpers.copyWindowAttributes(progressBar.getWindow());
            int maxWidth = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 360, getResources().getDisplayMetrics()
            );
            lp.width = Math.min(maxWidth, (int) (getResources().getDisplayMetrics().widthPixels * 0.9f));
            progressBar.getWindow().setAttributes(lp);
        }
        progressBar.setCancelable(false);
        final TextView textView = progressBar.findViewById(R.id.textViewMessage);
        textView.setText(getString(R.string.strPleaseWait));
        progressBar.show();
        // The list starts empty and is passed to EffectThumbnailsTask with mode 0 to fill,
        // together with the dialog.
        ArrayList<Bitmap> thumbs = new ArrayList<>();
        ExecutorService executor = AppExecutors.getInstance().executor;
        executor.execute(new EffectThumbnailsTask(this, thumbs, progressBar, 0));
    }
}
