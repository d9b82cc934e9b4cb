// Stand-in for PhotoView: an ImageView that pinch-zooms through its controller while zoomable.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import zoom.ImageViewerController;

public class PhotoView extends ImageView {
    public final ImageViewerController controller;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new ImageViewerController(this);
    }

    public void setZoomable(boolean zoomable) {
        controller.setZoomable(zoomable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (controller != null) {
            controller.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        controller.update();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return controller.onTouch(event) || super.onTouchEvent(event);
    }
}
