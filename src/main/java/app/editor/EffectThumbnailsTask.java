package app.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.Log;

import app.util.AppHelpers;
import com.ralvarex.photoeditor.PhotoEditorActivity;

import java.util.ArrayList;

import app.concurrent.MainThreadExecutor;
import app.image.ActivityUtils;
import app.image.AppExecutors;
import model.EffectItem;

/**
 * Mode 0 builds the effect thumbnails in the background; any other mode binds them to effectsList
 * on the main thread.
 */
public final class EffectThumbnailsTask implements Runnable {
    public final PhotoEditorActivity activity;
    public final ArrayList thumbs;
    public final Dialog dialog;
    public final int mode;

    public EffectThumbnailsTask(PhotoEditorActivity photoEditorActivity, ArrayList arrayList, Dialog dialog, int i) {
        this.mode = i;
        this.activity = photoEditorActivity;
        this.thumbs = arrayList;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Dialog dialog = this.dialog;
        ArrayList arrayList = this.thumbs;
        PhotoEditorActivity photoEditorActivity = this.activity;
        switch (i) {
            case 0:
                // A 150-pixel-max thumbnail keeps building 40 effect previews cheap.
                Bitmap thumbnail = ActivityUtils.scaleBitmapToWidth(150, photoEditorActivity.originalBitmap);

                // Each nested addThumbnailAndApplyNext call feeds in the result of the call inside it, along with the
                // list and the source thumbnail, for indices 1 to 39; effect 40 is added here
                // separately. The list therefore ends up holding 40 items, one per effect.
                Bitmap effectBitmap = AppHelpers.addThumbnailAndApplyNext(39, AppHelpers.addThumbnailAndApplyNext(38, AppHelpers.addThumbnailAndApplyNext(37, AppHelpers.addThumbnailAndApplyNext(36, AppHelpers.addThumbnailAndApplyNext(35, AppHelpers.addThumbnailAndApplyNext(34, AppHelpers.addThumbnailAndApplyNext(33, AppHelpers.addThumbnailAndApplyNext(32, AppHelpers.addThumbnailAndApplyNext(31, AppHelpers.addThumbnailAndApplyNext(30, AppHelpers.addThumbnailAndApplyNext(29, AppHelpers.addThumbnailAndApplyNext(28, AppHelpers.addThumbnailAndApplyNext(27, AppHelpers.addThumbnailAndApplyNext(26, AppHelpers.addThumbnailAndApplyNext(25, AppHelpers.addThumbnailAndApplyNext(24, AppHelpers.addThumbnailAndApplyNext(23, AppHelpers.addThumbnailAndApplyNext(22, AppHelpers.addThumbnailAndApplyNext(21, AppHelpers.addThumbnailAndApplyNext(20, AppHelpers.addThumbnailAndApplyNext(19, AppHelpers.addThumbnailAndApplyNext(18, AppHelpers.addThumbnailAndApplyNext(17, AppHelpers.addThumbnailAndApplyNext(16, AppHelpers.addThumbnailAndApplyNext(15, AppHelpers.addThumbnailAndApplyNext(14, AppHelpers.addThumbnailAndApplyNext(13, AppHelpers.addThumbnailAndApplyNext(12, AppHelpers.addThumbnailAndApplyNext(11, AppHelpers.addThumbnailAndApplyNext(10, AppHelpers.addThumbnailAndApplyNext(9, AppHelpers.addThumbnailAndApplyNext(8, AppHelpers.addThumbnailAndApplyNext(7, AppHelpers.addThumbnailAndApplyNext(6, AppHelpers.addThumbnailAndApplyNext(5, AppHelpers.addThumbnailAndApplyNext(4, AppHelpers.addThumbnailAndApplyNext(3, AppHelpers.addThumbnailAndApplyNext(2, AppHelpers.addThumbnailAndApplyNext(1, PhotoEditorActivity.applyFilter(1, thumbnail), arrayList, thumbnail, 2), arrayList, thumbnail, 3), arrayList, thumbnail, 4), arrayList, thumbnail, 5), arrayList, thumbnail, 6), arrayList, thumbnail, 7), arrayList, thumbnail, 8), arrayList, thumbnail, 9), arrayList, thumbnail, 10), arrayList, thumbnail, 11), arrayList, thumbnail, 12), arrayList, thumbnail, 13), arrayList, thumbnail, 14), arrayList, thumbnail, 15), arrayList, thumbnail, 16), arrayList, thumbnail, 17), arrayList, thumbnail, 18), arrayList, thumbnail, 19), arrayList, thumbnail, 20), arrayList, thumbnail, 21), arrayList, thumbnail, 22), arrayList, thumbnail, 23), arrayList, thumbnail, 24), arrayList, thumbnail, 25), arrayList, thumbnail, 26), arrayList, thumbnail, 27), arrayList, thumbnail, 28), arrayList, thumbnail, 29), arrayList, thumbnail, 30), arrayList, thumbnail, 31), arrayList, thumbnail, 32), arrayList, thumbnail, 33), arrayList, thumbnail, 34), arrayList, thumbnail, 35), arrayList, thumbnail, 36), arrayList, thumbnail, 37), arrayList, thumbnail, 38), arrayList, thumbnail, 39), arrayList, thumbnail, 40);
                arrayList.add(new EffectItem(40, effectBitmap));

                ((MainThreadExecutor) AppExecutors.getInstance().mainThread).execute(new EffectThumbnailsTask(photoEditorActivity, arrayList, dialog, 1));
                return;
            default:
                int i3 = PhotoEditorActivity.DEFAULT_MODE;
                try {
                    if (ActivityUtils.isActivityAlive(photoEditorActivity)) {
                        photoEditorActivity.effectsList.setHasFixedSize(true);
                        photoEditorActivity.configureRecycler(photoEditorActivity.effectsList);
                        // The activity is passed twice, once as context and once as listener, and
                        // the adapter is stored in overlayAdapter.
                        photoEditorActivity.overlayAdapter = new EffectsListAdapter(photoEditorActivity, photoEditorActivity, arrayList);
                        photoEditorActivity.effectsList.setAdapter(photoEditorActivity.overlayAdapter);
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
