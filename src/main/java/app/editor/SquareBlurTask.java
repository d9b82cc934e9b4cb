package app.editor;

import android.graphics.Bitmap;

import tasks.ResultRunnable;
import app.image.ActivityUtils;
import app.image.AppExecutors;

/**
 * Background job that blurs the square shape bitmap and posts the result back to the main thread,
 * tagged with a task id.
 */
public final class SquareBlurTask implements Runnable {

    /**
     * Parameters come in a different order from the fields. taskId must come from the rising
     * counter described on the field.
     */
    public SquareBlurTask(final ImageSquareSeekListener seekListener, final int progress, final int taskId, final int kind) {
        this.kind = kind;
        this.seekListener = seekListener;
        this.progress = progress;
        this.taskId = taskId;
    }

    // Builds the bitmap in the background, then hands the result to the main-thread executor
    @Override
    public final void run() {
        // Both kinds do the same blur; only the ResultRunnable kind (2 or 3) differs, letting
        // the receiver tell which blur bar started it.
        switch (this.kind) {
            case 0: {
                // sourceBitmap is read when the job runs, not when it was queued.
                final ImageSquareSeekListener listener = this.seekListener;
                // progress is the blur strength and is already at least 1 by the time it gets
                // here.
                final Bitmap resizedBitmap = ActivityUtils.blurBitmap(listener.activity.sourceBitmap, this.progress);
                AppExecutors.getInstance().mainThread.execute(new ResultRunnable(this.taskId, 2, listener, resizedBitmap));
                return;
            }
            // Every kind other than 0 lands here and tags its result 3.
            default: {
                final ImageSquareSeekListener listener = this.seekListener;
                final Bitmap resizedBitmap = ActivityUtils.blurBitmap(listener.activity.sourceBitmap, this.progress);
                AppExecutors.getInstance().mainThread.execute(new ResultRunnable(this.taskId, 3, listener, resizedBitmap));
                return;
            }
        }
    }

    public final int kind;

    public final ImageSquareSeekListener seekListener;

    public final int progress;

    /**
     * Taken from a counter that rises on every change, so a result whose id is behind the latest
     * can be recognised as outdated.
     */
    public final int taskId;
}
