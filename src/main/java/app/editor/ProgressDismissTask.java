/*
 * Carries out the square screen's decode, blur and save steps, and makes every view change through
 * runOnUiThread. Each kind reads the activity's fields directly: sourceUri, sourceBitmap,
 * blurValue and tempOutputFile. Results are written back to those fields only inside the UI-thread
 * lambdas, never from the worker. Kind 1 hands the dialog and its save result to ImageActionTask.
 * Kinds 6, 5 and 0 dismiss the dialog here through dismiss(). Any kind without its own case goes
 * down the load path.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.ralvarex.photoeditor.ImageSquareActivity;
import com.ralvarex.photoeditor.R;

import java.io.FileOutputStream;
import java.io.InputStream;

import app.image.ActivityUtils;
import app.image.BitmapUtils;

// Square-screen work behind a wait dialog, run on the background executor; the dialog is dismissed
// on the main thread at the end. Kinds: 5 load the photo, 0 load it again after the effects editor,
// 6 blur the background again, 1 write the photo to the temp file and open the effects editor.
public final class ProgressDismissTask implements Runnable {
    public final ImageSquareActivity activity;
    public final Dialog dialog;
    public final int kind;

    public ProgressDismissTask(ImageSquareActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                boolean saved = false;
                // mkdirs creates missing parent folders. Its result is ignored, so a failure
                // surfaces as an exception from FileOutputStream just below.
                activity.tempOutputFile.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(activity.tempOutputFile)) {
                    // The format follows the file name: a name ending in .png gives PNG, and any
                    // other name gives JPEG at quality 100.
                    saved = activity.sourceBitmap.compress(activity.tempOutputFile.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                } catch (Exception e) {
                    // On any exception, saved stays false, and that false is what ImageActionTask
                    // receives.
                    Log.d("ImageSquareActivity", e.toString());
                }
                activity.runOnUiThread(new ImageActionTask(activity, dialog, saved, 2));
                return;
            }
            case 6: {
                // The blur is computed off the UI thread. When sourceBitmap is null the blur is
                // skipped, and the UI step then only closes the dialog.
                Bitmap blurred = activity.sourceBitmap == null ? null : ActivityUtils.blurBitmap(activity.sourceBitmap, activity.blurValue);
                activity.runOnUiThread(() -> {
                    if (blurred != null) {
                        activity.blurBitmap = blurred;
                        activity.imageBlur.setImageBitmap(blurred);
                    }
                    dismiss();
                });
                return;
            }
            default: {
                Bitmap source = null;
                // try-with-resources closes the stream. A failed open or decode leaves source
                // null, because decodeStream returns null for data it cannot read.
                try (InputStream in = activity.getContentResolver().openInputStream(activity.sourceUri)) {
                    source = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Log.d("ImageSquareActivity", e.toString());
                }
                if (source != null) {
                    // The photo is rotated by the angle getOrientation reports, then scaled to
                    // 1080 pixels wide. Both the foreground and the blurred layer come from this
                    // same bitmap.
                    source = ActivityUtils.scaleBitmapToWidth(1080, BitmapUtils.rotateBitmap(ActivityUtils.getOrientation(activity, activity.sourceUri), source));
                }
                Bitmap loaded = source;
                Bitmap blurred = loaded == null ? null : ActivityUtils.blurBitmap(loaded, activity.blurValue);
                activity.runOnUiThread(() -> {
                    // The dialog is closed before the alive check, so it is dismissed even when
                    // the screen is finishing.
                    dismiss();
                    if (!ActivityUtils.isActivityAlive(activity)) {
                        return;
                    }
                    // A failed load shows a toast and closes the screen, which has no image to
                    // work on.
                    if (loaded == null) {
                        Toast.makeText(activity, activity.getString(R.string.strUnableToGetTheImage), Toast.LENGTH_SHORT).show();
                        activity.finish();
                        return;
                    }
                    activity.sourceBitmap = loaded;
                    activity.blurBitmap = blurred;
                    activity.imageForeground.setImageBitmap(loaded);
                    activity.imageBlur.setImageBitmap(blurred);
                    activity.imageLoaded = true;
                    // Only kind 5 builds the colour and ratio lists. Kind 0 keeps the lists that
                    // already exist and only swaps the bitmaps.
                    if (kind == 5) {
                        activity.setupColorRecycler();
                        activity.setupRatioRecycler();
                    }
                    // The frame is sized from the preview area, which is laid out by now.
                    activity.findViewById(R.id.layPhotoPreviewChild).post(activity::updatePreviewSize);
                });
            }
        }
    }

    private void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
