/*
 * Square collage container that turns bitmaps into bordered image views and scatters them once
 * over its area. addBitmaps only stores the views in imageViews. The first onMeasure that has
 * images, a positive CollageActivity.instanceCount and no earlier layout gives each view a random
 * offset and adds it as a child. Bitmaps added after that pass stay in the list and are never
 * attached. When fixedCollage is set, each view's attacher has zoom, drag and rotate turned off as
 * the view is added.
 */
package com.ralvarex.photoeditor.libs.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralvarex.photoeditor.CollageActivity;
import com.ralvarex.photoeditor.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import collageimage.CollageImageView;
import collageimage.ImageAttacher;

public class CollageView extends RelativeLayout {
    public final Random random = new Random();

    /**
     * These views are only children once onMeasure has attached them.
     */
    public final ArrayList imageViews = new ArrayList<>();

    /**
     * Set after the first scatter, so later measure passes do not add the views again.
     */
    public boolean collageLaidOut = false;
    public boolean fixedCollage = false;

    public Context context;

    public CollageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.context = context;
        setMotionEventSplittingEnabled(true);
        setBackgroundColor(context.getColor(R.color.colorWhiteOnly));
    }

    /**
     * Only affects views attached after this call, because the flag is read in onMeasure when the
     * views are added.
     */
    public void setFixedCollage(boolean isFixed)
    {
        this.fixedCollage = isFixed;
    }

    public final void addBitmaps(ArrayList bitmaps) {
        for (Object item : bitmaps) {
            Bitmap next = (Bitmap) item;
            // Each bitmap gets an 8px white anti-aliased stroke border and 8px padding on every
            // side.
            CollageImageView collageImageView = new CollageImageView(this.context, null, 0);
            collageImageView.refreshBorder();
            collageImageView.borderPaint = new Paint();
            collageImageView.borderPaint.setAntiAlias(true);
            collageImageView.borderPaint.setStyle(Paint.Style.STROKE);
            collageImageView.borderPaint.setColor(Color.WHITE);
            collageImageView.borderPaint.setStrokeWidth(8.0F);
            collageImageView.refreshBorder();
            collageImageView.setPadding((int) 8, (int) 8, (int) 8, (int) 8);
            collageImageView.refreshBorder();
            collageImageView.setImageBitmap(next);
            imageViews.add(collageImageView);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;
        int min = Math.min(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
        // 1073741824 is MeasureSpec.EXACTLY, so a 1080x1920 offer is measured as an exact
        // 1080x1080 square.
        int makeMeasureSpec = MeasureSpec.makeMeasureSpec(min, 1073741824);
        super.onMeasure(makeMeasureSpec, makeMeasureSpec);
        // Scatter the images at random offsets the first time the collage has a size.
        if (CollageActivity.instanceCount > 0 && !imageViews.isEmpty() && !collageLaidOut) {
            Iterator it = imageViews.iterator();
            while (it.hasNext()) {
                CollageImageView collageImageView = (CollageImageView) it.next();
                // Each view is sized to its bitmap's intrinsic size, not to the collage.
                LayoutParams layoutParams = new LayoutParams(collageImageView.getDrawable().getIntrinsicWidth(), collageImageView.getDrawable().getIntrinsicHeight());
                // The offset range is [-n/4, n-1-n/4]; for n = 8, nextInt gives 0..7, minus 2
                // gives -2..5.
                int leftOffset = (random.nextInt(CollageActivity.instanceCount) - (CollageActivity.instanceCount / 4));
                int topOffset = (random.nextInt(CollageActivity.instanceCount) - (CollageActivity.instanceCount / 4));
                layoutParams.leftMargin = leftOffset;
                layoutParams.topMargin = topOffset;
                // Right and bottom margins are the negated left and top offsets, balancing the
                // shift on the opposite edges.
                layoutParams.rightMargin = -leftOffset;
                layoutParams.bottomMargin = -topOffset;

                if(fixedCollage)
                {
                    ImageAttacher attacher = collageImageView.attacher;
                    attacher.zoomEnabled = false;
                    attacher.dragEnabled = false;
                    attacher.rotateEnabled = false;
                }


                addView(collageImageView, layoutParams);
            }
            collageLaidOut = true;
        }
    }
}
