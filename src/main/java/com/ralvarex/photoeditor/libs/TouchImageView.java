/*
 * Shows an image whose single matrix is rebuilt by fit whenever the drawable or the view size
 * changes. Touch events go first to a ScaleGestureDetector, whose onScale calls zoomBy. zoomBy
 * clamps the running zoom and scales the matrix around the pinch focus. One-finger moves outside a
 * pinch translate the same matrix by the finger's delta. Zoom counts from the fitted state, so
 * each fit resets it to 1.
 */
package com.ralvarex.photoeditor.libs;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

// An ImageView that fits its image at zoom 1 (or covers the view, for a centerCrop scale type) and lets the user pinch-zoom between the minimum and
// maximum zoom and drag the image.
public class TouchImageView extends ImageView {
    public float minZoom = 1.0f;
    public float maxZoom = 3.0f;
    /**
     * Running product of the applied pinch factors, relative to the fitted image. New min or max
     * limits apply only from the next pinch.
     */
    public float zoom = 1.0f;
    /**
     * Shared by fit, zoomBy and the drag code; each of them posts onto the current state rather
     * than starting over.
     */
    public final Matrix imageMatrix = new Matrix();
    /**
     * Last touch position, used to turn each move into a translation delta.
     */
    public final PointF last = new PointF();
    public final ScaleGestureDetector scaleDetector;
    public final boolean cover;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before the next line replaces the scale type from the layout with MATRIX, which
        // would otherwise lose the centerCrop choice.
        cover = getScaleType() == ScaleType.CENTER_CROP;
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    // Zoom 1: the whole image centred in the view, or the view filled by the centred image.
    public void fit() {
        Drawable drawable = getDrawable();
        // ImageView's constructor can call setImageDrawable before this class's fields exist,
        // hence the null matrix check. A zero width means the view has no layout yet, and
        // onSizeChanged calls fit again once it does.
        if (drawable == null || imageMatrix == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        zoom = 1.0f;
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (cover) {
            // The larger ratio makes the image cover the view. Example: view 1000x500 and image
            // 500x500 give max(2, 1) = 2, so the image becomes 1000x1000 and is shifted by (0,
            // -250).
            float scale = Math.max(getWidth() / src.width(), getHeight() / src.height());
            imageMatrix.setScale(scale, scale);
            imageMatrix.postTranslate((getWidth() - src.width() * scale) / 2, (getHeight() - src.height() * scale) / 2);
        } else {
            // CENTER uses the smaller ratio. With the same sizes, the scale is 1 and the offset is
            // (250, 0), leaving bars at the sides.
            imageMatrix.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(imageMatrix);
    }

    public void zoomBy(float factor, float focusX, float focusY) {
        // Clamps first, then recomputes the factor actually applied. Example: zoom 2.8, max 3 and
        // factor 1.2 give target 3, so the applied factor is 3 / 2.8 ≈ 1.071.
        float target = Math.max(minZoom, Math.min(maxZoom, zoom * factor));
        factor = target / zoom;
        zoom = target;
        // Scaling around the focus keeps the point under the fingers fixed on screen.
        imageMatrix.postScale(factor, factor, focusX, focusY);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the detector first, so pinches are seen even while the drag code
        // runs.
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag only moves the image with one finger and no pinch running, so two-finger
                // moves never pan.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(x - last.x, y - last.y);
                    setImageMatrix(imageMatrix);
                }
                // Updated even when no drag happened, so the first move after a pinch does not
                // jump.
                last.set(x, y);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left in place keeps dragging from where it is.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(index), event.getY(index));
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
