package app.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.internal.play_billing.h2_2;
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
public final class ThumbnailTask2 implements Runnable {
    public final PhotoEditorActivity activity;
    public final ArrayList thumbs;
    public final Dialog dialog;
    public final int mode;

    public ThumbnailTask2(PhotoEditorActivity photoEditorActivity, ArrayList arrayList, Dialog dialog, int i) {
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

                // Each nested g call feeds in the result of the call inside it, along with the
                // list and the source thumbnail, for indices 1 to 39; effect 40 is added here
                // separately. The list therefore ends up holding 40 items, one per effect.
                Bitmap effectBitmap = h2_2.g(39, h2_2.g(38, h2_2.g(37, h2_2.g(36, h2_2.g(35, h2_2.g(34, h2_2.g(33, h2_2.g(32, h2_2.g(31, h2_2.g(30, h2_2.g(29, h2_2.g(28, h2_2.g(27, h2_2.g(26, h2_2.g(25, h2_2.g(24, h2_2.g(23, h2_2.g(22, h2_2.g(21, h2_2.g(20, h2_2.g(19, h2_2.g(18, h2_2.g(17, h2_2.g(16, h2_2.g(15, h2_2.g(14, h2_2.g(13, h2_2.g(12, h2_2.g(11, h2_2.g(10, h2_2.g(9, h2_2.g(8, h2_2.g(7, h2_2.g(6, h2_2.g(5, h2_2.g(4, h2_2.g(3, h2_2.g(2, h2_2.g(1, PhotoEditorActivity.applyFilter(1, thumbnail), arrayList, thumbnail, 2), arrayList, thumbnail, 3), arrayList, thumbnail, 4), arrayList, thumbnail, 5), arrayList, thumbnail, 6), arrayList, thumbnail, 7), arrayList, thumbnail, 8), arrayList, thumbnail, 9), arrayList, thumbnail, 10), arrayList, thumbnail, 11), arrayList, thumbnail, 12), arrayList, thumbnail, 13), arrayList, thumbnail, 14), arrayList, thumbnail, 15), arrayList, thumbnail, 16), arrayList, thumbnail, 17), arrayList, thumbnail, 18), arrayList, thumbnail, 19), arrayList, thumbnail, 20), arrayList, thumbnail, 21), arrayList, thumbnail, 22), arrayList, thumbnail, 23), arrayList, thumbnail, 24), arrayList, thumbnail, 25), arrayList, thumbnail, 26), arrayList, thumbnail, 27), arrayList, thumbnail, 28), arrayList, thumbnail, 29), arrayList, thumbnail, 30), arrayList, thumbnail, 31), arrayList, thumbnail, 32), arrayList, thumbnail, 33), arrayList, thumbnail, 34), arrayList, thumbnail, 35), arrayList, thumbnail, 36), arrayList, thumbnail, 37), arrayList, thumbnail, 38), arrayList, thumbnail, 39), arrayList, thumbnail, 40);
                arrayList.add(new EffectItem(40, effectBitmap));

                ((MainThreadExecutor) AppExecutors.getInstance().mainThread).execute(new ThumbnailTask2(photoEditorActivity, arrayList, dialog, 1));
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
