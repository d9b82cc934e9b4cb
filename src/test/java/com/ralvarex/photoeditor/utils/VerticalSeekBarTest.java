/*
 * Builds a 40 x 400 px VerticalSeekBar and checks three things: measuring keeps the given width
 * and height unswapped, a touch's height maps to progress counted up from the bottom, and a
 * disabled bar ignores touches.
 */
package com.ralvarex.photoeditor.utils;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerticalSeekBarTest {

    @Test
    public void measuresUprightAndMapsTouchHeightToProgress() {
        VerticalSeekBar bar = new VerticalSeekBar(RuntimeEnvironment.getApplication(), null);
        bar.setMax(100);
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals(40, bar.getMeasuredWidth());
        assertEquals(400, bar.getMeasuredHeight());
        bar.layout(0, 0, 40, 400);

        long now = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 100, 0));
        // With y = 100 on a 400 px bar, (400 - 100) / 400 x 100 = 75, as asserted; the bottom
        // edge, y = 400, gives 0.
        assertEquals(75, bar.getProgress());
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 20, 400, 0));
        assertEquals(0, bar.getProgress());

        bar.setEnabled(false);
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 0, 0));
        assertEquals(0, bar.getProgress());
    }
}
