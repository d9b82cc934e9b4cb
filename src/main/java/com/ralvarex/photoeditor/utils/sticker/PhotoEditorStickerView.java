/*
 * Fits a background bitmap inside the view and draws movable stickers over it, storing each
 * sticker's center as a fraction of the fitted background rectangle. onDraw recomputes that
 * rectangle on every frame, and the touch code and isInHandle read it, so touch handling relies on
 * a prior draw and on a background bitmap being set. A touch down first tests the selected
 * sticker's delete, flip and resize handles, then picks the topmost sticker under the finger.
 * Moves then resize, drag or rotate that sticker, and addSticker downsizes a bitmap, appends it
 * and selects it.
 */
package com.ralvarex.photoeditor.utils.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.ralvarex.photoeditor.R;

import java.util.ArrayList;

import stickers.StickerItem;

public class PhotoEditorStickerView extends View {
    public Bitmap backgroundBitmap;
    /**
     * Drawing order: later entries are painted on top and are hit-tested first.
     */
    public final ArrayList<StickerItem> items = new ArrayList<>();
    public final ScaleGestureDetector scaleDetector;
    /**
     * Where the background is drawn, in view pixels; sticker centers are fractions of this
     * rectangle.
     */
    public final RectF bounds = new RectF();
    /**
     * The only sticker that shows handles and receives gestures; null when nothing is selected.
     */
    public StickerItem selectedItem;
    /**
     * Pointer position from the previous event, used to turn moves into drag deltas.
     */
    public float lastX, lastY;
    public final Bitmap removeIcon, flipIcon, resizeIcon;
    public float iconSize = 60f;
    public boolean isResizing = false;
    /**
     * Captured when a resize handle is grabbed; later scales are computed relative to these two
     * values, not incrementally.
     */
    public float startDistance = 1f;
    public float startScale = 1f;
    public final Matrix drawMatrix = new Matrix();
    /**
     * Reused by isInHandle so hit tests allocate no new objects.
     */
    public final float[] tempPoints = new float[2];
    public final Matrix inverseMatrix = new Matrix();

    public PhotoEditorStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new StickerScaleListener(this, 2));
        removeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_remove);
        flipIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_flip);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_resize);
        float density = getContext().getResources().getDisplayMetrics().density;
        // Icons are drawn at 24dp, for example 72 px on a density-3 screen.
        iconSize = 24f * density;
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
        // Redrawing also recomputes bounds for the new bitmap's size.
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundBitmap != null) {
            float viewW = getWidth();
            float viewH = getHeight();
            float bgW = backgroundBitmap.getWidth();
            float bgH = backgroundBitmap.getHeight();
            // Fit-center: a 2000x1000 bitmap in a 1080x1920 view gives min(0.54, 1.92) = 0.54, so
            // it is drawn 1080x540 with bounds.top = (1920 - 540) / 2 = 690.
            float scale = Math.min(viewW / bgW, viewH / bgH);
            float drawW = bgW * scale;
            float drawH = bgH * scale;
            bounds.set((viewW - drawW) / 2f, (viewH - drawH) / 2f, (viewW + drawW) / 2f, (viewH + drawH) / 2f);
            canvas.drawBitmap(backgroundBitmap, null, bounds, null);

            for (StickerItem bm : items) {
                float cx = bounds.left + bounds.width() * bm.centerX;
                float cy = bounds.top + bounds.height() * bm.centerY;
                // Sticker scale is relative to background bitmap pixels; this ratio converts it to
                // view pixels, so stickers keep their size relative to the photo when the view
                // size changes.
                float scaleRatio = bounds.width() / backgroundBitmap.getWidth();
                float scale2 = bm.scale * scaleRatio;

                drawMatrix.reset();
                // The order matters: moving the sticker's center to the origin first makes the
                // mirror, scale and rotation act about the center; the final translate places it.
                drawMatrix.postTranslate(-bm.bitmap.getWidth() / 2f, -bm.bitmap.getHeight() / 2f);
                if (bm.flipped) drawMatrix.postScale(-1, 1);
                drawMatrix.postScale(scale2, scale2);
                drawMatrix.postRotate(bm.rotation, 0, 0);
                drawMatrix.postTranslate(cx, cy);
                canvas.drawBitmap(bm.bitmap, drawMatrix, null);

                // The canvas is rotated about the sticker center, so handles drawn at the
                // unrotated corners follow the sticker: delete at top-left, flip at top-right,
                // resize at bottom-right.
                if (bm == selectedItem) {
                    float drawW2 = bm.bitmap.getWidth() * scale2;
                    float drawH2 = bm.bitmap.getHeight() * scale2;
                    float rotation = bm.rotation;
                    canvas.save();
                    canvas.rotate(rotation, cx, cy);
                    float left = cx - drawW2 / 2f;
                    float top = cy - drawH2 / 2f;
                    float right = cx + drawW2 / 2f;
                    float bottom = cy + drawH2 / 2f;
                    float half = iconSize / 2f;
                    RectF iconRect = new RectF();

                    if (removeIcon != null) {
                        iconRect.set(left - half, top - half, left + half, top + half);
                        canvas.drawBitmap(removeIcon, null, iconRect, null);
                    }
                    if (flipIcon != null) {
                        iconRect.set(right - half, top - half, right + half, top + half);
                        canvas.drawBitmap(flipIcon, null, iconRect, null);
                    }
                    if (resizeIcon != null) {
                        iconRect.set(right - half, bottom - half, right + half, bottom + half);
                        canvas.drawBitmap(resizeIcon, null, iconRect, null);
                    }
                    canvas.restore();
                }
            }
        }
    }

    // Handles the delete, flip and resize handles, sticker selection, dragging and two-finger rotation
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event before the switch below.
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                isResizing = false;

                if (selectedItem != null) {
                    // X (delete)
                    if (isInHandle(x, y, selectedItem, true, true)) {
                        items.remove(selectedItem);
                        selectedItem = null;
                        invalidate();
                        return true;
                    }
                    // Flip
                    if (isInHandle(x, y, selectedItem, false, true)) {
                        selectedItem.flipped = !selectedItem.flipped;
                        invalidate();
                        return true;
                    }
                    // Resize
                    if (isInHandle(x, y, selectedItem, false, false)) {
                        isResizing = true;
                        float cx = bounds.left + bounds.width() * selectedItem.centerX;
                        float cy = bounds.top + bounds.height() * selectedItem.centerY;
                        // Distance from the sticker center to the finger; during moves the scale
                        // follows the ratio of the current distance to this one.
                        startDistance = (float) Math.hypot(x - cx, y - cy);
                        startScale = selectedItem.scale;
                        return true;
                    }
                }

                StickerItem newlySelected = null;
                // Walks from the end so the topmost sticker wins; the box tested is axis-aligned
                // and ignores rotation.
                for (int i = items.size() - 1; i >= 0; i--) {
                    StickerItem bm = items.get(i);
                    float bmW = bm.bitmap.getWidth() * bm.scale * (bounds.width() / backgroundBitmap.getWidth());
                    float bmH = bm.bitmap.getHeight() * bm.scale * (bounds.height() / backgroundBitmap.getHeight());
                    float cx = bounds.left + bounds.width() * bm.centerX;
                    float cy = bounds.top + bounds.height() * bm.centerY;
                    if (x >= cx - bmW / 2 && x <= cx + bmW / 2 && y >= cy - bmH / 2 && y <= cy + bmH / 2) {
                        newlySelected = bm;
                        break;
                    }
                }

                // Touching empty space leaves newlySelected null, which deselects.
                if (newlySelected != selectedItem) {
                    selectedItem = newlySelected;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (selectedItem != null) {
                    if (isResizing) {
                        float cx = bounds.left + bounds.width() * selectedItem.centerX;
                        float cy = bounds.top + bounds.height() * selectedItem.centerY;
                        float dist = (float) Math.hypot(x - cx, y - cy);
                        // A resize grabbed exactly at the center has zero distance, so the scale
                        // is left unchanged.
                        if (startDistance != 0) {
                            // Example: start distance 100 px, start scale 1.0, finger now 150 px
                            // away gives scale 1.5; the scale never drops below 0.1.
                            selectedItem.scale = startScale * (dist / startDistance);
                            if (selectedItem.scale < 0.1f) selectedItem.scale = 0.1f;
                        }
                    } else if (event.getPointerCount() == 1) {
                        float dx = x - lastX;
                        float dy = y - lastY;
                        // The drag is stored as a fraction of the background, for example 54 px
                        // over a 1080 px wide bounds adds 0.05 to centerX.
                        selectedItem.centerX += dx / bounds.width();
                        selectedItem.centerY += dy / bounds.height();
                    } else if (event.getPointerCount() == 2) {
                        double dx = event.getX(0) - event.getX(1);
                        double dy = event.getY(0) - event.getY(1);
                        // Angle of the line from the second finger to the first; only the change
                        // since the last move is added to the rotation.
                        float newAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
                        float delta = newAngle - startAngle;
                        // atan2 jumps at ±180, so deltas are wrapped into that range: going from
                        // 170 to -170 gives -340, which becomes +20.
                        if (delta > 180) delta -= 360;
                        if (delta < -180) delta += 360;
                        selectedItem.rotation += delta;
                        startAngle = newAngle;
                    }
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Seeds startAngle when the second finger lands, so the first two-finger move
                // rotates by its real change and not from zero.
                if (event.getPointerCount() == 2) {
                    double dx = event.getX(0) - event.getX(1);
                    double dy = event.getY(0) - event.getY(1);
                    startAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down becomes the drag reference, so the next move does
                // not jump by the distance between the two fingers.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                x = event.getX(remaining);
                y = event.getY(remaining);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isResizing = false;
                break;
        }

        // Every event that reaches here stores its position as the reference for the next drag
        // delta.
        lastX = x;
        lastY = y;
        return true;
    }

    public float startAngle = 0f;

    /**
     * Undoes the sticker's rotation about its center so the touch can be compared against the
     * unrotated corner, matching the rotated canvas used for drawing the handles. The hit area is
     * a square of side iconSize centered on the chosen corner, the same square the icon is drawn
     * in.
     */
    public final boolean isInHandle(float touchX, float touchY, StickerItem bm, boolean isLeft, boolean isTop) {
        float cx = bounds.left + bounds.width() * bm.centerX;
        float cy = bounds.top + bounds.height() * bm.centerY;

        // Rotate touch point back to local coordinates (reverse rotation)
        Matrix inverse = inverseMatrix;
        inverse.reset();
        inverse.setRotate(-bm.rotation, cx, cy);
        float[] pts = tempPoints;
        pts[0] = touchX;
        pts[1] = touchY;
        inverse.mapPoints(pts);
        touchX = pts[0];
        touchY = pts[1];

        float scaleRatio = bounds.width() / backgroundBitmap.getWidth();
        float drawW = bm.bitmap.getWidth() * bm.scale * scaleRatio;
        float drawH = bm.bitmap.getHeight() * bm.scale * (bounds.height() / backgroundBitmap.getHeight());

        float handleX, handleY;
        if (isLeft) {
            handleX = cx - drawW / 2f;
        } else {
            handleX = cx + drawW / 2f;
        }
        if (isTop) {
            handleY = cy - drawH / 2f;
        } else {
            handleY = cy + drawH / 2f;
        }

        float tolerance = iconSize / 2f;
        return touchX >= handleX - tolerance && touchX <= handleX + tolerance
                && touchY >= handleY - tolerance && touchY <= handleY + tolerance;
    }

    /**
     * Rescales the bitmap so its longer side is 512 px, enlarging small images too. Landscape
     * 1024x512 (ratio 2) becomes 512x256; portrait 300x600 (ratio 0.5) becomes 256x512; a square
     * becomes 512x512.
     */
    public final void addSticker(Bitmap bitmap) {
        int bmpHeight = bitmap.getHeight();
        int bmpWidth = bitmap.getWidth();
        int bmpNewSizeMax = 512;
        float bmpSizeRatio = (float) bmpWidth / (float) bmpHeight;
        if (bmpHeight > bmpWidth) {
            bmpNewSizeMax = (int) (512f * (float) bmpSizeRatio);
            bmpHeight = 512;
        } else {
            bmpHeight = (int) (512f / (float) bmpSizeRatio);
        }
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, (int) bmpNewSizeMax, (int) bmpHeight, true);
        // New stickers start centered on the background at scale 1, unrotated and unflipped, and
        // are appended so they draw on top.
        StickerItem bm = new StickerItem();
        bm.centerX = 0.5f;
        bm.centerY = 0.5f;
        bm.scale = 1.0f;
        bm.rotation = 0f;
        bm.flipped = false;
        Color.parseColor("#FFFFFF");
        bm.bitmap = bmp;
        bm.centerX = 0.5f;
        bm.centerY = 0.5f;
        bm.scale = 1.0f;

        items.add(bm);
        // Selecting the new sticker shows its handles right away.
        selectedItem = bm;

        invalidate();
    }

    public final void clearStickers() {
        // Removes every sticker and clears the selection; any exception is logged and not
        // rethrown.
        try {
            items.clear();
            if (selectedItem != null) selectedItem = null;
            invalidate();
        } catch (Exception e) {
            Log.e("PhotoEditorStickerView", e.toString());
        }
    }
}
