/*
 * Collects static helpers for an image editor: a styled alert dialog, bitmap effects, resource
 * attribute lookup, preference reads and writes, Bundle comparison and building, and hooks for ad
 * storage and debug logging. The sketch effect is a pipeline. thresholdBitmap turns the source
 * into black-and-white layers, blendResourceOntoBitmap screens a texture resource over each,
 * blendBitmaps combines the layers with Porter-Duff modes, and the result is screened onto a
 * grayscale copy of the source. The preference helpers all use the private file named after the
 * package, so the flag markAppPurchased stores is the one isAppPurchased reads. Helpers that draw
 * into a bitmap need it mutable, as any Canvas target must be.
 */
package app.image;

import app.launch.CornerAnimationTarget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.AdClientFlag;
import com.google.android.gms.internal.ads.CharMatcher;
import com.google.android.gms.ads.internal.util.client.AdExecutors;
import com.google.android.gms.internal.ads.AdIdStore;
import com.google.android.gms.internal.ads.ClientIdStore;
import com.google.android.gms.internal.ads.AdStorage;
import com.google.android.gms.internal.ads.AdFutures;
import com.google.android.gms.internal.ads.Splitter;
import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.AdDebugLogUpdater;
import com.google.common.util.concurrent.ListenableFuture;
import com.ralvarex.photoeditor.R;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.internal.Objects;

import com.google.android.gms.internal.ads.AdSdkHolder;

import com.google.android.gms.internal.ads.AdFlagValues;

import com.google.android.gms.ads.internal.util.client.DebugLoggingState;
import com.google.android.gms.ads.internal.util.client.Logger;

import app.editor.DismissClickListener;

/** 抽象工具类，提供对话框、Bitmap 处理、偏好设置读写等功能 */
public abstract class ActivityUtils {

    /** 显示样式化的 AlertDialog（蓝色确定按钮） */
    public static void showAlertDialog(Context context, String text) {
        // Only an OK button is configured, with a DismissClickListener as its click handler; no
        // negative button text is set.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.alertDialog);
        AlertController.AlertParams params = builder.params;
        params.message = text;
        DismissClickListener listener = new DismissClickListener(4);
        params.positiveButtonText = params.context.getText(android.R.string.ok);
        params.positiveButtonListener = listener;
        AlertDialog dialog = builder.create();
        dialog.show();
        // Colors are set after show() because the dialog builds its buttons when it is shown;
        // getButton called before that returns null.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.dialogBlue));
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getColor(R.color.dialogTextSecondary));
    }

    /** 将资源中的蒙版图叠加到 bitmap 上 */
    public static void blendResourceOntoBitmap(Context ctx, Bitmap bitmap, int imageID) {
        // Screens a resource image over bitmap in place, so bitmap must be mutable and nothing is
        // returned; errors while scaling or drawing are caught here and logged or dropped rather
        // than thrown.
        Rect dstRect = null;
        PorterDuff.Mode mode = PorterDuff.Mode.SCREEN;
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap stockMask = null;
        // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = ctx.getResources().openRawResource(imageID);
        stockMask = BitmapFactory.decodeStream(is, null, options);
        try {
            is.close();
        } catch (IOException e) {
            Log.e("utils.MakeBitmapForMerge", e.toString());
        }
        Rect widthRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // A landscape target gets the mask rotated 90 degrees; a square or portrait target uses it
        // as decoded.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            Matrix m90 = new Matrix();
            m90.postRotate(90.0f);
            stockMask = Bitmap.createBitmap(stockMask, 0, 0, stockMask.getWidth(), stockMask.getHeight(), m90, true);
        }
        try {
            float scaleX = ((float) bitmap.getWidth()) / ((float) stockMask.getWidth());
            float scaleY = ((float) bitmap.getHeight()) / ((float) stockMask.getHeight());
            // Taking the larger factor makes the mask cover the whole target, centered, with any
            // overflow cut off. Example: a target of 800x600 and a rotated mask of 1000x600 give
            // scaleX 0.8 and scaleY 1.0, so scale is 1.0; the mask stays 1000x600 at dx -100, dy
            // 0, losing 100 px on each side.
            float scale = Math.max(scaleX, scaleY);
            float scaledWidth = scale * ((float) stockMask.getWidth());
            float scaledHeight = scale * ((float) stockMask.getHeight());
            float dx = (((float) bitmap.getWidth()) - scaledWidth) / 2.0f;
            float dy = (((float) bitmap.getHeight()) - scaledHeight) / 2.0f;
            RectF targetRect = new RectF(dx, dy, dx + scaledWidth, dy + scaledHeight);
            // The cropped mask is rendered into a new bitmap of exactly the target's size, so the
            // blend below can use one rectangle for both source and destination and map pixels
            // 1:1.
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
            Canvas scaleCanvas = new Canvas(scaledBitmap);
            // Flag value 3 is Paint.ANTI_ALIAS_FLAG (1) plus FILTER_BITMAP_FLAG (2), added to
            // every draw so the scaled mask is smoothed.
            scaleCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
            scaleCanvas.drawBitmap(stockMask, null, targetRect, null);
            stockMask = scaledBitmap;
            try {
                dstRect = new Rect(0, 0, stockMask.getWidth(), stockMask.getHeight());
                Canvas Canvas1 = new Canvas();
                // Canvas.setBitmap needs a mutable bitmap; an immutable one throws
                // IllegalStateException, which the Exception handler below logs.
                Canvas1.setBitmap(bitmap);
                Paint Paint_Dst = new Paint();
                PorterDuffXfermode pdMode = new PorterDuffXfermode(mode);
                Paint_Dst.setXfermode(pdMode);
                Paint_Dst.setAntiAlias(true);
                Paint_Dst.setFilterBitmap(true);
                Canvas1.drawBitmap(stockMask, dstRect, dstRect, Paint_Dst);
                System.gc();
            } catch (NullPointerException e2) {
                System.gc();
            } catch (Exception e3) {
                Log.e("utils.MakeBitmapForMerge", e3.toString());
                System.gc();
            } catch (Throwable e4) {
                System.gc();
            }
        } catch (NullPointerException e22) {
            System.gc();
        } catch (Exception e32) {
            Log.e("utils.MakeBitmapForMerge", e32.toString());
            System.gc();
        }
    }

    /** 模糊算法（Stack Blur），半径按图片宽度缩放 */
    public static Bitmap blurBitmap(Bitmap sentBitmap, float radius) {
        if (sentBitmap == null) {
            return null;
        }
        // The requested radius is treated as relative to a 1024 px wide image and scaled by
        // width/1024, capped at 5x. Example: radius 10 becomes 20 on a 2048 px wide bitmap, 50 on
        // one 5120 px or wider, and 5 on one 512 px wide.
        float downScale = ((float) sentBitmap.getWidth()) / 1024.0f;
        if (downScale > 5.0f) {
            downScale = 5.0f;
        }
        int blurRadiusRound = Math.round(radius * downScale);
        // The input is never changed: the work happens on a mutable ARGB_8888 copy. That copy
        // comes back unblurred when the rounded radius is below 1; for example, radius 1 on a 300
        // px wide image gives 1 * 0.293, which rounds to 0.
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (blurRadiusRound < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Besides pix, three more int arrays of w*h hold the channels after the horizontal pass,
        // so memory is about four ints per pixel on top of the copy.
        int[] pix = new int[(w * h)];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // div is the window width 2r+1, and divsum works out to r+1; the triangular weights
        // 1..r+1..1 sum to (r+1)^2. Example with r=2: the weights 1,2,3,2,1 sum to 9.
        int div = (blurRadiusRound + blurRadiusRound) + 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        int divsum = (div + 1) >> 1;
        int divsum2 = divsum * divsum;
        int[] dv = new int[(256 * divsum2)];
        // dv is a division lookup table. A weighted sum is at most 255*divsum2, so dv[sum] =
        // sum/divsum2 gives the channel average without a division per pixel.
        for (int i = 0; i < 256 * divsum2; i++) {
            dv[i] = i / divsum2;
        }
        // stack is a circular buffer of div RGB triples holding the pixels currently in the
        // window; stackpointer marks the center entry.
        int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{div, 3});
        int r1 = blurRadiusRound + 1;
        int yi = 0;
        int yw = 0;
        int stackpointer = 0;
        int p;
        // Horizontal pass: each row is read from pix, and its blurred channels are written to r, g
        // and b at the same index. yi walks all pixels in order and yw is the start of the current
        // row.
        for (int y = 0; y < h; y++) {
            int rsum;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            rsum = 0;
            int binsum = 0;
            // Seeds the window for x=0. Indices left of 0 clamp to the first pixel, so the edge
            // pixel repeats. Entries at the center and to its left go into the out sums, entries
            // right of center into the in sums, and rsum holds the weighted total.
            for (int i2 = -blurRadiusRound; i2 <= blurRadiusRound; i2++) {
                p = pix[Math.min(wm, Math.max(i2, 0)) + yi];
                int[] sir = stack[i2 + blurRadiusRound];
                // 16711680 and 65280 are 0xFF0000 and 0xFF00, masking out the red and green bytes.
                sir[0] = (p & 16711680) >> 16;
                sir[1] = (p & 65280) >> 8;
                sir[2] = p & 255;
                int rbs = r1 - Math.abs(i2);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i2 > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            stackpointer = blurRadiusRound;
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                // Slides the window one step right. The out sums are subtracted once, then the
                // oldest stack slot (the leftmost pixel) is reused for the pixel entering at the
                // right, which is clamped to the last column.
                int[] sir2 = stack[((stackpointer - blurRadiusRound) + div) % div];
                routsum -= sir2[0];
                goutsum -= sir2[1];
                boutsum -= sir2[2];
                // vmin depends only on x, so it is filled during the first row and reused for all
                // later rows.
                if (y == 0) {
                    vmin[x] = Math.min((x + blurRadiusRound) + 1, wm);
                }
                p = pix[yw + vmin[x]];
                sir2[0] = (p & 16711680) >> 16;
                sir2[1] = (p & 65280) >> 8;
                sir2[2] = p & 255;
                rinsum += sir2[0];
                ginsum += sir2[1];
                binsum += sir2[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                // Advancing the pointer moves the next pixel from the in side to the out side,
                // which keeps the triangle weights right for the next x.
                stackpointer = (stackpointer + 1) % div;
                sir2 = stack[stackpointer % div];
                routsum += sir2[0];
                goutsum += sir2[1];
                boutsum += sir2[2];
                rinsum -= sir2[0];
                ginsum -= sir2[1];
                binsum -= sir2[2];
                yi++;
            }
            yw += w;
        }
        // Vertical pass: each column of the r, g and b results is blurred the same way and written
        // back into pix. yp and yi are row-start offsets plus x2.
        for (int x2 = 0; x2 < w; x2++) {
            int yp = -blurRadiusRound * w;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int rsum = 0;
            int binsum = 0;
            for (int i3 = -blurRadiusRound; i3 <= blurRadiusRound; i3++) {
                yi = Math.max(0, yp) + x2;
                int[] sir3 = stack[i3 + blurRadiusRound];
                sir3[0] = r[yi];
                sir3[1] = g[yi];
                sir3[2] = b[yi];
                int rbs2 = r1 - Math.abs(i3);
                rsum += r[yi] * rbs2;
                gsum += g[yi] * rbs2;
                bsum += b[yi] * rbs2;
                if (i3 > 0) {
                    rinsum += sir3[0];
                    ginsum += sir3[1];
                    binsum += sir3[2];
                } else {
                    routsum += sir3[0];
                    goutsum += sir3[1];
                    boutsum += sir3[2];
                }
                // yp stops advancing at the last row. For an image shorter than the window, the
                // seed therefore repeats the last row instead of indexing past the arrays.
                if (i3 < hm) {
                    yp += w;
                }
            }
            yi = x2;
            stackpointer = blurRadiusRound;
            for (int y2 = 0; y2 < h; y2++) {
                // -16777216 is 0xFF000000, so each pixel keeps its own alpha byte and only the RGB
                // channels are replaced.
                pix[yi] = (((pix[yi] & -16777216) | (dv[rsum] << 16)) | (dv[gsum] << 8)) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir4 = stack[((stackpointer - blurRadiusRound) + div) % div];
                routsum -= sir4[0];
                goutsum -= sir4[1];
                boutsum -= sir4[2];
                if (x2 == 0) {
                    // Here vmin holds the row offset of the pixel entering below, clamped to the
                    // last row. It is filled for the first column, reused for the rest, and
                    // overwrites the horizontal-pass values, which are no longer read.
                    vmin[y2] = Math.min(y2 + r1, hm) * w;
                }
                p = vmin[y2] + x2;
                sir4[0] = r[p];
                sir4[1] = g[p];
                sir4[2] = b[p];
                rinsum += sir4[0];
                ginsum += sir4[1];
                binsum += sir4[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                int[] sir5 = stack[stackpointer];
                routsum += sir5[0];
                goutsum += sir5[1];
                boutsum += sir5[2];
                rinsum -= sir5[0];
                ginsum -= sir5[1];
                binsum -= sir5[2];
                yi += w;
            }
        }
        // The blurred pixels replace the copy's contents; the returned bitmap has the input's
        // size.
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** dp 转 px */
    public static int dpToPx(Context ctx, int dpValue) {
        // Example: density 2.75 and 16 dp give 44.0, returned as 44; rounding instead of
        // truncating keeps a fractional result like 43.99 from dropping a pixel.
        return Math.round(ctx.getResources().getDisplayMetrics().density * ((float) dpValue));
    }

    /** 从 TypedArray 中解析 ColorStateList，优先按资源 ID 加载 */
    public static ColorStateList resolveColorStateList(Context context, TypedArray a, int index) {
        // Prefers AppCompatResources when the attribute references a resource ID. When it holds a
        // literal color, getResourceId returns 0 and the TypedArray's own value is used instead.
        // The result is null when the index has no value.
        ColorStateList result = null;
        int resId;
        if (a.hasValue(index) && (resId = a.getResourceId(index, 0)) != 0) {
            result = AppCompatResources.getColorStateList(context, resId);
        }
        if (result == null) {
            result = a.getColorStateList(index);
        }
        return result;
    }

    /** 从包装的 TypedArray 中解析 ColorStateList */
    public static ColorStateList resolveWrappedColorStateList(Context context, TintTypedArray holder, int index) {
        // Follows the same rule as resolveColorStateList, but the ID is read from the wrapped
        // TypedArray and the fallback goes through the TintTypedArray.
        ColorStateList result = null;
        TypedArray a = holder.getWrappedTypeArray();
        int resId;
        if (a.hasValue(index) && (resId = a.getResourceId(index, 0)) != 0) {
            result = AppCompatResources.getColorStateList(context, resId);
        }
        if (result == null) {
            result = holder.getColorStateList(index);
        }
        return result;
    }

    /** 从 TypedArray 中解析 Drawable，优先按资源 ID 加载 */
    public static Drawable resolveDrawable(Context context, TypedArray a, int index) {
        // Same order for drawables: a resource ID loads through AppCompatResources, otherwise the
        // TypedArray's drawable is used, which is null when the attribute is absent.
        Drawable result = null;
        int resId;
        if (a.hasValue(index) && (resId = a.getResourceId(index, 0)) != 0) {
            result = AppCompatResources.getDrawable(context, resId);
        }
        if (result == null) {
            result = a.getDrawable(index);
        }
        return result;
    }

    /** 根据 URI 获取真实文件路径 */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // With no cursor, the URI's own path is returned. Otherwise only the "_data" column of the
        // first row is read, null when there is no row or no such column, and the cursor is
        // closed before returning.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            int idx = cursor.getColumnIndex("_data");
            return cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
        } finally {
            cursor.close();
        }
    }

    /** 按宽度缩放 bitmap */
    public static Bitmap scaleBitmapToWidth(int width, Bitmap bitmap) {
        int height;
        // Keeps the aspect ratio for the given width. Example: a 4000x3000 bitmap and width 800
        // give an aspect of 1.333 and a height of 600, and the scaled copy is filtered.
        float aspect = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
        if (aspect > 0.0f) {
            height = (int) (((float) width) / aspect);
        } else {
            height = width;
            width = (int) (((float) width) * aspect);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Builds a pencil-sketch image the size of orig and leaves orig untouched. Layer A (threshold
     * 80, texture sketch_6) is darkened into layer B (threshold 120, texture sketch_5). Layer C
     * (threshold 40, texture sketch_1) is washed with half-transparent white, then B and a copy of
     * A are multiplied into it. Finally C is screened onto a grayscale copy of orig.
     */
    public static Bitmap applyPencilSketch(Bitmap orig, Context context) {
        PorterDuff.Mode mode = PorterDuff.Mode.SCREEN;
        PorterDuff.Mode mode2 = PorterDuff.Mode.DARKEN;

        // thresholdBitmap returns a new mutable bitmap, which is what allows the blends below to
        // draw into it.
        Bitmap bmpSrc4 = thresholdBitmap(80, orig);
        Math.min(bmpSrc4.getWidth(), bmpSrc4.getHeight());

        blendResourceOntoBitmap(context, bmpSrc4, R.drawable.sketch_6);

        Bitmap bmpSrc5 = thresholdBitmap(120, orig);
        Math.min(bmpSrc5.getWidth(), bmpSrc5.getHeight());

        blendResourceOntoBitmap(context, bmpSrc5, R.drawable.sketch_5);

        blendBitmaps(bmpSrc4, bmpSrc5, mode2);

        if (!bmpSrc4.isRecycled()) {
            System.gc();
        }

        Bitmap bmpSrc3 = thresholdBitmap(40, orig);
        Math.min(bmpSrc3.getWidth(), bmpSrc3.getHeight());

        blendResourceOntoBitmap(context, bmpSrc3, R.drawable.sketch_1);

        Canvas Canvas2 = new Canvas();
        Canvas2.setBitmap(bmpSrc3);
        Paint Paint_Src3 = new Paint();
        Paint_Src3.setAntiAlias(true);
        // 50% of 255 is 127.5, which is truncated to alpha 127.
        int iAlpha = (int) ((50.0d / 100.0d) * 255.0d);
        Paint_Src3.setColor(Color.argb(iAlpha, 255, 255, 255));
        Rect rect = new Rect(0, 0, bmpSrc3.getWidth(), bmpSrc3.getHeight());
        // Half-transparent white over C lifts black strokes to about gray 127 while white stays
        // white, so this layer's lines come out lighter.
        Canvas2.drawRect(rect, Paint_Src3);
        blendBitmaps(bmpSrc5, bmpSrc3, PorterDuff.Mode.MULTIPLY);
        if (!bmpSrc5.isRecycled()) {
            System.gc();
        }

        // A's pixels are copied into a new ARGB_8888 bitmap bm and A is then recycled; from that
        // point only bm stands for A, and A must not be drawn or read.
        int[] pixels = new int[(bmpSrc4.getWidth() * bmpSrc4.getHeight())];
        bmpSrc4.getPixels(pixels, 0, bmpSrc4.getWidth(), 0, 0, bmpSrc4.getWidth(), bmpSrc4.getHeight());
        System.currentTimeMillis();
        for (int y = 0, h = bmpSrc4.getHeight(), index = 0; y < h; y++) {
            for (int x = 0, w = bmpSrc4.getWidth(); x < w; x++) {
                pixels[index] = pixels[index];
                index++;
            }
        }
        Bitmap bm = Bitmap.createBitmap(bmpSrc4.getWidth(), bmpSrc4.getHeight(), Bitmap.Config.ARGB_8888);
        bm.setPixels(pixels, 0, bmpSrc4.getWidth(), 0, 0,
                bmpSrc4.getWidth(), bmpSrc4.getHeight());
        bmpSrc4.recycle();
        System.gc();
        // Multiplying bm into C darkens C wherever A has black strokes.
        blendBitmaps(bm, bmpSrc3, PorterDuff.Mode.MULTIPLY);
        if (!bm.isRecycled()) {
            System.gc();
        }
        Bitmap bmpDst = Bitmap.createBitmap(orig.getWidth(), orig.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas Canvas1 = new Canvas(bmpDst);
        Paint Paint_Src1 = new Paint();
        Paint_Src1.setAntiAlias(true);
        Paint_Src1.setFilterBitmap(true);
        ColorMatrix cm = new ColorMatrix();
        cm.reset();
        // Saturation 0 renders orig in gray as it is drawn into the new bitmap bmpDst, so orig
        // itself stays unchanged.
        cm.setSaturation(0.0f);
        Paint_Src1.setColorFilter(new ColorMatrixColorFilter(cm));
        Canvas1.drawBitmap(orig, 0.0f, 0.0f, Paint_Src1);
        // With SCREEN, white areas of C turn the result white, while black strokes leave the gray
        // photo showing through.
        blendBitmaps(bmpSrc3, bmpDst, PorterDuff.Mode.SCREEN);
        if (!bmpSrc3.isRecycled()) {
            System.gc();
        }
        System.gc();
        return bmpDst;
    }

    /** base on Threshold */
    public static Bitmap thresholdBitmap(int threshold, Bitmap srcBitmap) {
        // Returns a new opaque black-and-white ARGB_8888 bitmap of the source's size; the source
        // is only read. Original alpha is dropped because Color.rgb always sets it to 255.
        Bitmap bmpDst = null;
        int colr, r2, g2, b2, u, pos;
        int gry;
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        int[] pixels = new int[(width * height)];
        srcBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The loops run column by column, but pos = width*h + w still addresses the row-major
        // array that getPixels filled.
        for (int w = 0; w < width; w++) {
            for (int h = 0; h < height; h++) {
                pos = (width * h) + w;
                colr = pixels[pos];
                b2 = colr & 255;
                g2 = colr & 65280;
                g2 = g2 >> 8;
                r2 = colr & 16711680;
                r2 = r2 >> 16;
                // The weights 77, 151 and 28 add up to 256, so shifting right by 8 keeps the gray
                // level in 0..255.
                gry = ((r2 * 77) + (g2 * 151) + (b2 * 28)) >> 8;
                // The comparison is strict, so a gray value equal to the threshold becomes black.
                // Example: pixel (200,100,50) gives (15400+15100+1400)>>8 = 124, which is white at
                // threshold 120 but black at 124 or higher.
                if (gry > threshold) {
                    u = 255;
                } else {
                    u = 0;
                }
                pixels[pos] =  Color.rgb(u, u, u);
            }
        }
        bmpDst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmpDst.setPixels(pixels, 0, width, 0, 0, width, height);
        System.gc();
        return bmpDst;
    }

    public static int adjustForTablet(Context ctx, int dpValue) {
        Configuration config = ctx.getResources().getConfiguration();
        // Adds 30 on devices whose smallest width is 600 dp or more, so 16 becomes 46; the value
        // is not converted to pixels here.
        int val = config.smallestScreenWidthDp >= 600 ? dpValue + 30 : dpValue;
        return val;
    }

    public static boolean isActivityAlive(Activity act) {
        // Returns true only while the activity is neither finishing nor destroyed.
        if (act.isFinishing()) {
            return false;
        }
        return !act.isDestroyed();
    }

    public static boolean isLargeFontScale(Context ctx) {
        // The limit is inclusive: a font scale of exactly 1.3 counts as large.
        float fa = ctx.getResources().getConfiguration().fontScale;
        return fa >= 1.3f;
    }

    /**
     * Draws the first bitmap over the whole second one with the given Porter-Duff mode, changing
     * the second in place, so it must be mutable. RC_Dst holds the first bitmap's bounds and
     * serves as the source rectangle; RC_Src holds the target's bounds and serves as the
     * destination. A size mismatch therefore stretches the first bitmap to fit.
     */
    public static void blendBitmaps(Bitmap Canvas_Bitmap, Bitmap userImgBitmap, PorterDuff.Mode pdMode_Delete) {
        Canvas Canvas_Dst = new Canvas();
        Canvas_Dst.setBitmap(userImgBitmap);
        Paint Paint_Dst = new Paint();
        PorterDuffXfermode pdMode = new PorterDuffXfermode(pdMode_Delete);
        Paint_Dst.setXfermode(pdMode);
        Paint_Dst.setAntiAlias(true);
        Paint_Dst.setFilterBitmap(true);
        Rect RC_Dst = new Rect(0, 0, Canvas_Bitmap.getWidth(), Canvas_Bitmap.getHeight());
        Rect RC_Src = new Rect(0, 0, userImgBitmap.getWidth(), userImgBitmap.getHeight());
        Canvas_Dst.drawBitmap(Canvas_Bitmap, RC_Dst, RC_Src, Paint_Dst);
    }

    public static boolean isAppPurchased(Context context) {
        // Reads the purchase flag from the private preference file named after the package; it is
        // false until markAppPurchased has stored true.
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        return sharedPref.getBoolean("pref_pencilsketch_pro_app_purchased", false);
    }

    public static int readIntPref(AppCompatActivity activity, String key, int defValue) {
        // Reads from the same package-named file that saveIntPref writes; getInt throws
        // ClassCastException if the key holds a value that is not an int.
        SharedPreferences sharedPref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return  sharedPref.getInt(key, defValue);
    }

    public static void markAppPurchased(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("pref_pencilsketch_pro_app_purchased", true);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an isAppPurchased call right after already sees true.
        editor.apply();
    }

    public static void saveIntPref(int iValue, Context context, String itemDefaultName) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(itemDefaultName, iValue);
        editor.apply();
    }

    public static void saveLastPurchaseCheck(Context context, long timeNow) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The value is stored as a long, so reading it back needs getLong with the same key.
        editor.putLong("last_purchase_check", timeNow);
        editor.apply();
    }

    /** 清理存储（删除 OfflineUpload.db 并清除相关的本地标识数据） */
    public static void clearStorage(Context context) {
        // The OfflineUpload.db database is deleted only when the flag's value is true and a
        // context is given; the store clearing below runs either way.
        AdFlag flag = AdFlags.DELETE_OFFLINE_UPLOAD_DB;
        if ((Boolean) AdFlagValues.instance.flags.get(flag) && context != null) {
            context.deleteDatabase("OfflineUpload.db");
        }
        try {
            // Stores are cleared in order: first the ID store, which is then marked cleared under
            // its class lock, then the client-ID store, then general storage. An IOException from
            // any step ends the sequence there and is reported rather than thrown, so later stores
            // can keep their data.
            AdIdStore jqAndroidId = AdIdStore.getInstance(context);
            ClientIdStore gmsClientId = ClientIdStore.getInstance(context);
            AdStorage storage = AdStorage.getInstance(context);
            jqAndroidId.clear();
            synchronized (AdIdStore.class) {
                jqAndroidId.setCleared(true);
            }
            gmsClientId.clear();
            storage.clear();
        } catch (IOException e) {
            AdSdkHolder.INSTANCE.errorReporter.report("clearStorageOnIdlessMode", e);
        }
    }

    /**
     * Subclasses implement this pair to read and write a float amount on a CornerAnimationTarget;
     * no method in this class calls them.
     */
    public abstract float getAmount(CornerAnimationTarget target);

    public abstract void setAmount(CornerAnimationTarget target, float amt);

    /** 递归比较两个 Bundle 是否相等 */
    public static boolean bundlesEqual(Bundle a, Bundle b) {
        // Two null bundles are equal; a null and a non-null bundle are not.
        if (a == null || b == null) {
            return a == null && b == null;
        }
        // With equal sizes and every key of a found in b, the key sets are identical, so walking
        // only a's keys is enough.
        if (a.size() != b.size()) {
            return false;
        }
        for (String key : a.keySet()) {
            if (!b.containsKey(key)) {
                return false;
            }
            Object va = a.get(key);
            Object vb = b.get(key);
            // A key mapped to null matches only a null on the other side.
            if (va == null || vb == null) {
                if (va != vb) {
                    return false;
                }
                continue;
            }
            // A Bundle paired with a value of another type falls through to equals, which returns
            // false.
            if (va instanceof Bundle && vb instanceof Bundle) {
                if (!bundlesEqual((Bundle) va, (Bundle) vb)) {
                    return false;
                }
            } else if (va.getClass().isArray()) {
                int len = Array.getLength(va);
                if (!vb.getClass().isArray() || len != Array.getLength(vb)) {
                    return false;
                }
                for (int i = 0; i < len; i++) {
                    if (!Objects.equal(Array.get(va, i), Array.get(vb, i))) {
                        return false;
                    }
                }
            } else if (!va.equals(vb)) {
                return false;
            }
        }
        return true;
    }

    /** 开发者选项开启时，更新广告调试日志的启用状态 */
    public static void updateAdDebugLogging(Context context) {
        if (!AdClientFlag.UPDATE_DEBUG_LOGGING.get()) {
            return;
        }
        // Returns without updating when the flag is off, the setting cannot be read, developer
        // options are off, or DebugLoggingState.enabled is already set. DebugLoggingState.enabled
        // is checked under the DebugLoggingState.lock lock.
        int debugSetting;
        try {
            debugSetting = Settings.Global.getInt(context.getContentResolver(),
                    "development_settings_enabled", 0);
        } catch (Exception e) {
            Logger.warn("Fail to determine debug setting.", e);
            return;
        }
        if (debugSetting == 0) {
            return;
        }
        synchronized (DebugLoggingState.lock) {
            if (DebugLoggingState.enabled) {
                return;
            }
        }
        // The update starts asynchronously and is not awaited; failures of the returned future are
        // reported through AdFutures on the callback executor. The lock guards only the check
        // above, so this call runs outside it.
        ListenableFuture future = new AdDebugLogUpdater(context).updateEnablement();
        Logger.debug("Updating ad debug logging enablement.");
        AdFutures.reportFailures(future, "AdDebugLogUpdater.updateEnablement",
                AdExecutors.callbackExecutor);
    }

    /** 按 JSON 描述从 SharedPreferences 读取值并构建 Bundle */
    public static Bundle parseJsonToBundle(Context context, String json) {
        JSONArray jsonArray = null;
        // An empty or unparsable string yields Bundle.EMPTY, the shared empty instance, rather
        // than a new Bundle; parse errors are logged.
        if (!TextUtils.isEmpty(json)) {
            try {
                jsonArray = new JSONArray(json);
            } catch (JSONException e) {
                Logger.error("JSON parsing error", e);
            }
        }
        if (jsonArray == null) {
            return Bundle.EMPTY;
        }
        Bundle bundle = new Bundle();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each entry is an object with bk (the Bundle key), sk (the preference source) and
            // type, for example {"bk":"age","sk":"user/age","type":1}.
            JSONObject jsonEntry = jsonArray.optJSONObject(i);
            String bundleKey = jsonEntry.optString("bk");
            String sourceKey = jsonEntry.optString("sk");
            int bundleType = jsonEntry.optInt("type", -1);
            int validBundleType;
            // The raw type is shifted up by one so that 0 can mark unknown types. Raw 0 is a
            // string, 1 a number and 2 a boolean; any other value, or a missing one read as -1,
            // skips the entry.
            switch (bundleType) {
                case 0:
                    validBundleType = 1;
                    break;
                case 1:
                    validBundleType = 2;
                    break;
                case 2:
                    validBundleType = 3;
                    break;
                default:
                    validBundleType = 0;
                    break;
            }
            if (TextUtils.isEmpty(bundleKey) || TextUtils.isEmpty(sourceKey) || validBundleType == 0) {
                continue;
            }
            // sourceKey is split at '/'. One segment names a key in the default preferences, two
            // name a file and a key in it, and more segments leave value null so the entry is
            // skipped. Example: "user/age" reads the key age from the file user.
            List<String> segments = Splitter.on(CharMatcher.is('/')).splitToList(sourceKey);
            Object value = null;
            if (segments.size() <= 2 && !segments.isEmpty()) {
                SharedPreferences prefs = null;
                String prefsKey = null;
                if (segments.size() == 1) {
                    prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    prefsKey = segments.get(0);
                } else {
                    // Mode 0 is Context.MODE_PRIVATE.
                    prefs = context.getSharedPreferences(segments.get(0), 0);
                    prefsKey = segments.get(1);
                }
                // getAll() returns each stored value as its own type, so the checks below decide
                // what gets put.
                value = prefs.getAll().get(prefsKey);
            }
            if (value == null) {
                continue;
            }
            // A stored value whose class does not fit the declared type is dropped without notice;
            // for example, raw type 1 with a stored String puts nothing. A later entry with the
            // same bk overwrites an earlier one.
            switch (validBundleType) {
                case 1:
                    if (value instanceof String) {
                        bundle.putString(bundleKey, (String) value);
                    }
                    break;
                case 2:
                    if (value instanceof Integer) {
                        bundle.putInt(bundleKey, (Integer) value);
                    } else if (value instanceof Long) {
                        bundle.putLong(bundleKey, (Long) value);
                    } else if (value instanceof Float) {
                        bundle.putFloat(bundleKey, (Float) value);
                    }
                    break;
                case 3:
                    if (value instanceof Boolean) {
                        bundle.putBoolean(bundleKey, (Boolean) value);
                    }
                    break;
            }
        }
        return bundle;
    }

    // Rotation in degrees that the photo's EXIF tag asks for; 0 when it has none.
    public static int getOrientation(Context context, Uri uri) {
        // try-with-resources closes the stream; a null stream from the resolver also yields 0.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            // A missing tag reads as 1 (normal) and yields 0. Mirrored and transposed orientations
            // also fall to 0, so only the pure rotations are reported.
            switch (new android.media.ExifInterface(in).getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 1)) {
                case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    public static void showToast(Context context, String text) {
        // Shows a short toast; like any Toast call, this needs a thread with a Looper, normally
        // the main thread.
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
