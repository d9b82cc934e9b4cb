/*
 * Runs the steps of opening an image for editing, one Runnable per step, chained through the
 * AppExecutors main-thread executor. The load step fills originalBitmap and workingBitmap on the
 * activity and hands off to PhotoEditorTask action 1. The save step writes originalBitmap to the
 * uri and, when no IOException occurs, queues a mode 0 instance that closes the dialog and calls
 * launchCropper. All steps share the same activity and dialog, so one dialog stays up across the
 * whole chain.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.ralvarex.photoeditor.PhotoEditorActivity;
import com.ralvarex.photoeditor.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.image.ActivityUtils;
import app.image.AppExecutors;
import app.image.BitmapUtils;

/**
 * Mode 0 opens the cropper on the main thread, mode 1 loads and prepares a bitmap from uri, and
 * any other mode writes originalBitmap to uri and then posts mode 0 when the write succeeded.
 */
public final class ImageLoadSaveTask implements Runnable {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;
    public final int mode;
    public final Uri uri;

    /**
     * The three-argument form always builds mode 0, the cropper step; the save mode uses it to
     * queue that step.
     */
    public ImageLoadSaveTask(PhotoEditorActivity photoEditorActivity, Dialog dialog, Uri uri) {
        this.mode = 0;
        this.activity = photoEditorActivity;
        this.dialog = dialog;
        this.uri = uri;
    }

    public ImageLoadSaveTask(PhotoEditorActivity photoEditorActivity, Uri uri, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = photoEditorActivity;
        this.uri = uri;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Dialog dialog = this.dialog;
        Uri uri = this.uri;
        PhotoEditorActivity photoEditorActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    // The cropper is skipped when isActivityAlive reports false, for example when
                    // the activity closed while the save was running.
                    if (ActivityUtils.isActivityAlive(photoEditorActivity)) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        photoEditorActivity.launchCropper(uri);
                    }
                    return;
                } catch (Exception e) {
                    Log.e("PhotoEditorActivity", e.toString());
                    return;
                }
            case 1:
                try {
                    // try-with-resources closes the stream even when decoding fails. decodeStream
                    // may return null for data it cannot decode, and an exception leaves
                    // originalBitmap as it was, only logged.
                    try (InputStream inputStream = photoEditorActivity.getContentResolver().openInputStream(uri)) {
                        photoEditorActivity.originalBitmap = BitmapFactory.decodeStream(inputStream);
                    }
                } catch (Exception e2) {
                    Log.d("PhotoEditorActivity", e2.toString());
                }
                // Each step has its own try, so a failed rotation or scale still lets the chain
                // reach action 1. Rotation uses the orientation that ActivityUtils reads from the
                // uri.
                try {
                    photoEditorActivity.originalBitmap = BitmapUtils.rotateBitmap(ActivityUtils.getOrientation(photoEditorActivity, uri), photoEditorActivity.originalBitmap);
                } catch (Exception e3) {
                    Log.d("PhotoEditorActivity", e3.toString());
                }
                try {
                    // workingBitmap is originalBitmap passed through scaleBitmapToWidth with 1080.
                    // originalBitmap itself stays the one that is saved.
                    photoEditorActivity.workingBitmap = ActivityUtils.scaleBitmapToWidth(1080, photoEditorActivity.originalBitmap);
                } catch (Exception e4) {
                    Log.d("PhotoEditorActivity", e4.toString());
                }

                AppExecutors.getInstance().mainThread.execute(new PhotoEditorTask(photoEditorActivity, dialog, 1));
                return;
            default:
                OutputStream outputStream = null;
                try {
                    // openOutputStream can return null; then nothing is written, but the cropper
                    // step is still queued below.
                    outputStream = photoEditorActivity.getContentResolver().openOutputStream(uri);
                    if (outputStream != null) {
                        // PNG is used when the uri ends in .png or editInProgress is set,
                        // otherwise JPEG at quality 100. For example, a uri ending in .jpg with no
                        // edit in progress gives JPEG.
                        if (uri.toString().endsWith(".png") || photoEditorActivity.editInProgress) {
                            photoEditorActivity.originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        } else {
                            photoEditorActivity.originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        }
                        outputStream.flush();
                    }
                } catch (IOException e7) {
                    Log.e("PhotoEditorActivity", e7.toString());
                    // The file was not written, so the cropper is not opened on it.
                    AppExecutors.getInstance().mainThread.execute(() -> {
                        dialog.dismiss();
                        Toast.makeText(photoEditorActivity, photoEditorActivity.getString(R.string.strSomethingWentWrong), Toast.LENGTH_SHORT).show();
                    });
                    return;
                } finally {
                    // Runs on both paths, including the early return after an IOException.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e6) {
                            Log.e("PhotoEditorActivity", e6.toString());
                        }
                    }
                }

                // Reached only when no IOException occurred while writing.
                AppExecutors.getInstance().mainThread.execute(new ImageLoadSaveTask(photoEditorActivity, dialog, uri));
                return;
        }
    }
}
