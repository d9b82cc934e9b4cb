/*
 * Mirrors and applies ImageSquareActivity's slider values. Blur and size each have two bars
 * (blurSeek and blurVerticalSeek, sizeSeek and sizeVerticalSeek). Moving either bar copies its
 * progress to its twin and stores the value. Blur then starts a background blur of sourceBitmap,
 * and size resizes the two centered square views. Each pair shares a boolean that stops the twin's
 * own callback from repeating the work, and every blur request is numbered from latestBlurId.
 */
package app.editor;

import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ralvarex.photoeditor.ImageSquareActivity;

import app.image.AppExecutors;

public final class ImageSquareSeekListener implements SeekBar.OnSeekBarChangeListener {
    public ImageSquareSeekListener(final ImageSquareActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // Cases 0 and 1 keep the two blur bars in sync, cases 2 and 3 the two size bars
    @Override
    public void onProgressChanged(final SeekBar seekBar, int progress, final boolean fromUser) {
        switch (this.kind) {
            case 0: {
                // setProgress on the twin calls its listener synchronously. That call sees the
                // flag set and returns, so the new value is processed only once.
                if (!activity.syncingBlurBars) {
                    activity.syncingBlurBars = true;
                    activity.blurVerticalSeek.setProgress(progress);
                    activity.syncingBlurBars = false;
                    // Progress 0 is raised to 1, so the value that is stored and passed on is at
                    // least 1, while the bar itself still shows 0.
                    if (progress == 0) {
                        progress = 1;
                    }
                    activity.blurValue = progress;
                    // The pre-increment gives each request a new id: latestBlurId 4 becomes 5 and
                    // the task carries 5. SquareBlurTask passes the same id back with the result.
                    final int taskId = ++activity.latestBlurId;
                    // The blur runs on the shared background executor. The last argument, 0 here
                    // and 1 in the next case, tells SquareBlurTask which bar started it.
                    AppExecutors.getInstance().executor.execute(new SquareBlurTask(this, progress, taskId, 0));
                }
                return;
            }

            case 1: {
                if (!activity.syncingBlurBars) {
                    activity.syncingBlurBars = true;
                    // Kind 1 mirrors into blurSeek and is otherwise the same as kind 0, apart from
                    // the kind it gives SquareBlurTask.
                    activity.blurSeek.setProgress(progress);
                    activity.syncingBlurBars = false;
                    if (progress == 0) {
                        progress = 1;
                    }
                    activity.blurValue = progress;
                    final int taskId = ++activity.latestBlurId;
                    AppExecutors.getInstance().executor.execute(new SquareBlurTask(this, progress, taskId, 1));
                }
                return;
            }

            // Size bars use syncingSizeBars as their own re-entry guard, separate from the blur
            // bars' guard.
            case 2: {
                if (!activity.syncingSizeBars) {
                    activity.syncingSizeBars = true;
                    activity.sizeVerticalSeek.setProgress(progress);
                    activity.syncingSizeBars = false;
                    if (progress == 0) {
                        progress = 1;
                    }
                    activity.sizeValue = progress;
                    // Adds 50 so the square is scaled from 51% to 150% of squareDim rather than
                    // shrinking to nothing. With progress 50 and squareDim 800: 800 / (100 / 100)
                    // = 800.
                    progress += 50;
                    // The float division runs first. With the bar at 30 and squareDim 800:
                    // progress becomes 80, 100 / 80 = 1.25, and 800 / 1.25 = 640. The int cast
                    // truncates results that are not whole.
                    final int newSize = (int) ((double) activity.squareDim / (100.0F / progress));
                    // Both views get the same centered LayoutParams, so they keep an equal size
                    // and stay aligned. These params only take effect inside a RelativeLayout
                    // parent.
                    final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(newSize, newSize);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    activity.resizeToFit.setLayoutParams(layoutParams);
                    activity.imageForeground.setLayoutParams(layoutParams);
                }
                return;
            }

            default: {
                if (!activity.syncingSizeBars) {
                    activity.syncingSizeBars = true;
                    // Any kind other than 0, 1 or 2 lands here and mirrors into sizeSeek; the rest
                    // matches kind 2.
                    activity.sizeSeek.setProgress(progress);
                    activity.syncingSizeBars = false;
                    if (progress == 0) {
                        progress = 1;
                    }
                    activity.sizeValue = progress;
                    progress += 50;
                    final int newSize = (int) ((double) activity.squareDim / (100.0F / progress));
                    final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(newSize, newSize);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    activity.resizeToFit.setLayoutParams(layoutParams);
                    activity.imageForeground.setLayoutParams(layoutParams);
                }
                return;
            }
        }
    }

    /**
     * Touch start and touch stop do nothing for any kind; all the work happens in
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        switch (this.kind) {
            default:
                return;
        }
    }

    private void updateScaleBar(final SeekBar source) {
    }

    private void updateAlphaBar(final SeekBar source) {
    }

    private void updateShadowBar(final SeekBar source) {
    }

    private void updateCornerBar(final SeekBar source) {
    }

    private void updateSpacingBar(final SeekBar source) {
    }

    private void updateBlurBar(final SeekBar source) {
    }

    private void updateRotationBar(final SeekBar source) {
    }

    private void updateOpacityBar(final SeekBar source) {
    }

    public final int kind;

    public final ImageSquareActivity activity;
}
