/*
 * Vertical seek bar built on SeekBar. Measure and size callbacks swap width and height, and
 * drawing rotates the canvas by -90 degrees, then shifts it by the height. Touch Y is mapped to
 * progress so that the top is the maximum. Each progress change re-runs the swapped size handling.
 */
package com.ralvarex.photoeditor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas c) {
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_MOVE ||
                action == MotionEvent.ACTION_UP) {

            int max = getMax();
            // Example: max 100, height 400, touch at y = 100 gives 100 - 25 = 75.
            final int i = max - (int) ((max * event.getY()) / getHeight());
            setProgress(i);

            // Re-applies the swapped size so the superclass lays the bar out again for the new
            // progress.
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }

        // Every event is consumed while enabled, including ones that do not change progress.
        return true;
    }

    @Override
    public synchronized void setProgress(int value) {
        super.setProgress(value);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
