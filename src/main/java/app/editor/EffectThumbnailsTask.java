/*
 * Builds the photo editor's effect thumbnails and installs them, in two runs of this Runnable
 * chosen by mode. Mode 0 scales the original bitmap to a 150-pixel-wide thumbnail and fills the
 * shared list with one EffectItem per effect. It then posts a new mode-1 task, carrying the same
 * list and dialog, through the main thread executor. Any other mode creates an EffectsListAdapter
 * over that list, sets it on the activity's effects list and closes the wait dialog. That happens
 * only while the activity is still alive.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.Log;

import app.util.AppHelpers;
import com.ralvarex.photoeditor.PhotoEditorActivity;

import java.util.ArrayList;

import app.image.ActivityUtils;
import app.image.AppExecutors;
import model.EffectItem;

public final class EffectThumbnailsTask implements Runnable {
    public final PhotoEditorActivity activity;
    /**
     * The same list object passes from the mode-0 run to the mode-1 run. Mode 0 appends to it, and
     * mode 1 hands it to the adapter.
     */
    public final ArrayList thumbs;
    public final Dialog dialog;
    public final int mode;

    public EffectThumbnailsTask(PhotoEditorActivity activity, ArrayList thumbs, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.thumbs = thumbs;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Dialog dialog = this.dialog;
        ArrayList thumbs = this.thumbs;
        PhotoEditorActivity photoEditorActivity = this.activity;
        // Only 0 has its own case; every other value takes the list-installing branch.
        switch (mode) {
            case 0:
                // All 40 previews are filtered from this one 150-pixel-wide copy, not from the
                // full original, so each of the 40 filter passes works on a small bitmap.
                Bitmap thumbnail = ActivityUtils.scaleBitmapToWidth(150, photoEditorActivity.originalBitmap);

                // Each nested addThumbnailAndApplyNext call feeds in the result of the call inside it, along with the
                // list and the source thumbnail, for indices 1 to 39; effect 40 is added here
                // separately. The list therefore ends up holding 40 items, one per effect.
                Bitmap effectBitmap = AppHelpers.addThumbnailAndApplyNext(39, AppHelpers.addThumbnailAndApplyNext(38, AppHelpers.addThumbnailAndApplyNext(37, AppHelpers.addThumbnailAndApplyNext(36, AppHelpers.addThumbnailAndApplyNext(35, AppHelpers.addThumbnailAndApplyNext(34, AppHelpers.addThumbnailAndApplyNext(33, AppHelpers.addThumbnailAndApplyNext(32, AppHelpers.addThumbnailAndApplyNext(31, AppHelpers.addThumbnailAndApplyNext(30, AppHelpers.addThumbnailAndApplyNext(29, AppHelpers.addThumbnailAndApplyNext(28, AppHelpers.addThumbnailAndApplyNext(27, AppHelpers.addThumbnailAndApplyNext(26, AppHelpers.addThumbnailAndApplyNext(25, AppHelpers.addThumbnailAndApplyNext(24, AppHelpers.addThumbnailAndApplyNext(23, AppHelpers.addThumbnailAndApplyNext(22, AppHelpers.addThumbnailAndApplyNext(21, AppHelpers.addThumbnailAndApplyNext(20, AppHelpers.addThumbnailAndApplyNext(19, AppHelpers.addThumbnailAndApplyNext(18, AppHelpers.addThumbnailAndApplyNext(17, AppHelpers.addThumbnailAndApplyNext(16, AppHelpers.addThumbnailAndApplyNext(15, AppHelpers.addThumbnailAndApplyNext(14, AppHelpers.addThumbnailAndApplyNext(13, AppHelpers.addThumbnailAndApplyNext(12, AppHelpers.addThumbnailAndApplyNext(11, AppHelpers.addThumbnailAndApplyNext(10, AppHelpers.addThumbnailAndApplyNext(9, AppHelpers.addThumbnailAndApplyNext(8, AppHelpers.addThumbnailAndApplyNext(7, AppHelpers.addThumbnailAndApplyNext(6, AppHelpers.addThumbnailAndApplyNext(5, AppHelpers.addThumbnailAndApplyNext(4, AppHelpers.addThumbnailAndApplyNext(3, AppHelpers.addThumbnailAndApplyNext(2, AppHelpers.addThumbnailAndApplyNext(1, PhotoEditorActivity.applyFilter(1, thumbnail), thumbs, thumbnail, 2), thumbs, thumbnail, 3), thumbs, thumbnail, 4), thumbs, thumbnail, 5), thumbs, thumbnail, 6), thumbs, thumbnail, 7), thumbs, thumbnail, 8), thumbs, thumbnail, 9), thumbs, thumbnail, 10), thumbs, thumbnail, 11), thumbs, thumbnail, 12), thumbs, thumbnail, 13), thumbs, thumbnail, 14), thumbs, thumbnail, 15), thumbs, thumbnail, 16), thumbs, thumbnail, 17), thumbs, thumbnail, 18), thumbs, thumbnail, 19), thumbs, thumbnail, 20), thumbs, thumbnail, 21), thumbs, thumbnail, 22), thumbs, thumbnail, 23), thumbs, thumbnail, 24), thumbs, thumbnail, 25), thumbs, thumbnail, 26), thumbs, thumbnail, 27), thumbs, thumbnail, 28), thumbs, thumbnail, 29), thumbs, thumbnail, 30), thumbs, thumbnail, 31), thumbs, thumbnail, 32), thumbs, thumbnail, 33), thumbs, thumbnail, 34), thumbs, thumbnail, 35), thumbs, thumbnail, 36), thumbs, thumbnail, 37), thumbs, thumbnail, 38), thumbs, thumbnail, 39), thumbs, thumbnail, 40);
                // The outermost call's result is the bitmap added for effect 40, the last entry in
                // the list.
                thumbs.add(new EffectItem(40, effectBitmap));

                // Adapters and views must be changed on the UI thread, so the second stage is
                // posted to the main thread rather than run inline.
                AppExecutors.getInstance().mainThread.execute(new EffectThumbnailsTask(photoEditorActivity, thumbs, dialog, 1));
                return;
            default:
                try {
                    // When isActivityAlive reports false, no adapter is installed and the dialog
                    // is not dismissed either.
                    if (ActivityUtils.isActivityAlive(photoEditorActivity)) {
                        photoEditorActivity.effectsList.setHasFixedSize(true);
                        photoEditorActivity.configureRecycler(photoEditorActivity.effectsList);
                        photoEditorActivity.overlayAdapter = new EffectsListAdapter(photoEditorActivity, photoEditorActivity, thumbs);
                        photoEditorActivity.effectsList.setAdapter(photoEditorActivity.overlayAdapter);
                        // The isShowing check leaves a dialog that is already closed alone.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    return;
                } catch (Exception e) {
                    Log.e("PhotoEditorActivity", e.toString());
                    return;
                }
        }
    }
}
