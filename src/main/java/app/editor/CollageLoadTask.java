/*
 * Loads the collage's chosen images off the main thread and then shows them, in two steps picked
 * by kind. Kind 0 decodes every URI in activity.imageUris into activity.tempList, then posts a
 * kind 1 copy of itself to the main-thread executor. Kind 1 refills collageView from tempList and
 * dismisses the loading dialog. Both steps share tempList on the activity, so kind 0 must finish
 * before kind 1 reads it.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.ralvarex.photoeditor.CollageActivity;

import app.concurrent.MainThreadExecutor;
import app.image.ActivityUtils;
import app.image.AppExecutors;
import app.image.BitmapUtils;

import java.io.InputStream;
import java.util.ArrayList;

public final class CollageLoadTask implements Runnable {
    public final Dialog dialog;
    public final CollageActivity activity;
    public final int kind;

    public CollageLoadTask(CollageActivity activity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    private void run0(){
        for (int i = 0; i < activity.imageUris.size(); i++) {
            ArrayList tempList = activity.tempList;
            Uri imageUri = Uri.parse((String) activity.imageUris.get(i));
            Bitmap bitmap = null;
            try (InputStream inputStream = activity.getContentResolver().openInputStream(imageUri)) {
                bitmap = BitmapFactory.decodeStream(inputStream);
                // The bitmap is scaled to width 512 first; the file path is then looked up so
                // fixOrientation can correct the rotation.
                bitmap = ActivityUtils.scaleBitmapToWidth(512, bitmap);
                String filePath = ActivityUtils.getRealPathFromUri(activity, imageUri);
                bitmap = BitmapUtils.fixOrientation(filePath, bitmap);
            } catch (Exception e) {
                Log.d("CollageActivity", e.toString());
            }
            // The add sits outside the try, so a failed image still adds an entry: null, or the
            // last bitmap reached before the error. This keeps tempList indices in step with
            // imageUris.
            tempList.add(bitmap);
        }
        MainThreadExecutor handler = (MainThreadExecutor) AppExecutors.getInstance().mainThread;
        handler.execute(new CollageLoadTask(activity, dialog, 1));
    }

    private void run1(){
        int unused = CollageActivity.instanceCount;
        try {
            // If the activity is no longer alive, the views are left alone and the dialog is not
            // dismissed.
            if (ActivityUtils.isActivityAlive(activity)) {
                activity.collageView.removeAllViews();
                activity.collageView.addBitmaps(activity.tempList);
                dialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("CollageActivity", e.toString());
        }
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                run0();
                return;
            default:
                run1();
        }
    }
}
