// Stand-in for PhotoView's PhotoViewAttacher: fits the image in its view and pinch-zooms it through a matrix.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Has no double-tap zoom or fling, unlike PhotoView's attacher. setScale ignores animate and never
 * checks the range, where PhotoView animates on request and throws IllegalArgumentException
 * outside the minimum to maximum scale. A zoom below 1 snaps straight back in
 * checkAndDisplayMatrix, where PhotoView animates it back on release.
 */
public class PhotoViewAttacher {
    public final ImageView imageView;
    public float mMaxScale = 3.0f;
    public final Matrix mSuppMatrix = new Matrix();
    private final Matrix base = new Matrix();
    private final Matrix display = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private boolean zoomable = true;
    private float lastX;
    private float lastY;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (getScale() < mMaxScale || factor < 1f) {
                    mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        update();
    }

    public float getScale() {
        float[] v = new float[9];
        mSuppMatrix.getValues(v);
        return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        mSuppMatrix.setScale(scale, scale, focalX, focalY);
        checkAndDisplayMatrix();
    }

    /** Recomputes the fit of the drawable in the view and resets the zoom. */
    public void update() {
        Drawable d = imageView.getDrawable();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        base.reset();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        mSuppMatrix.reset();
        checkAndDisplayMatrix();
    }

    /** Keeps the zoom at 1 or more and the image over the view, then shows the matrix. */
    public void checkAndDisplayMatrix() {
        float scale = getScale();
        if (scale < 1f) {
            mSuppMatrix.postScale(1f / scale, 1f / scale, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
        }
        display.set(base);
        display.postConcat(mSuppMatrix);
        Drawable d = imageView.getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            display.mapRect(rect);
            float vw = imageView.getWidth();
            float vh = imageView.getHeight();
            float dx;
            float dy;
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2 - rect.left;
            } else {
                dx = rect.left > 0 ? -rect.left : (rect.right < vw ? vw - rect.right : 0);
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2 - rect.top;
            } else {
                dy = rect.top > 0 ? -rect.top : (rect.bottom < vh ? vh - rect.bottom : 0);
            }
            mSuppMatrix.postTranslate(dx, dy);
            display.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(display);
    }

    public boolean onTouch(MotionEvent event) {
        if (!zoomable) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()
                && event.getPointerCount() == 1) {
            mSuppMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            lastX = event.getX();
            lastY = event.getY();
            checkAndDisplayMatrix();
        }
        return true;
    }
}
