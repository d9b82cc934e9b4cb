/*
 * One Runnable class serves both steps of an orientation tap. Kind 4 runs in the background,
 * transforms the image and stores it in activity.previewBitmap. It then posts a new instance with
 * kind 5 to AppExecutors' main thread executor. Kind 5 puts the stored preview on screen and
 * closes the dialog, so previewBitmap is the only state passed between the threads.
 */
package tasks;

import android.app.Dialog;
import android.graphics.Bitmap;

import com.ralvarex.photoeditor.PhotoEditorActivity;

import app.editor.OrientationItemHolder;
import app.image.AppExecutors;
import app.image.BitmapUtils;

// Orientation tool: builds the rotated or flipped preview in the background (kind 4), then shows it
// on the main thread (kind 5). Positions: 0 rotate 90, 1 rotate 270, 2 flip horizontally, 3 flip
// vertically. Taps add up; the check mark commits the preview.
public class OrientationTask implements Runnable {
    public final int position;
    public final int kind;
    public final OrientationItemHolder holder;
    public final Dialog dialog;

    public OrientationTask(int position, int kind, OrientationItemHolder holder, Dialog dialog) {
        this.position = position;
        this.kind = kind;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        PhotoEditorActivity activity = holder.parent.activity;
        if (kind == 4) {
            // The first tap starts from originalBitmap; later taps build on the previous preview.
            Bitmap source = activity.previewBitmap != null ? activity.previewBitmap : activity.originalBitmap;
            if (source != null) {
                switch (position) {
                    case 0:
                        source = BitmapUtils.rotateBitmap(90, source);
                        break;
                    case 1:
                        source = BitmapUtils.rotateBitmap(270, source);
                        break;
                    case 2:
                        source = PhotoEditorActivity.flip(source, true, false);
                        break;
                    // Every position other than 0 to 2 flips vertically.
                    default:
                        source = PhotoEditorActivity.flip(source, false, true);
                }
                // Written on the background thread and read by the kind 5 step that runs after it.
                activity.previewBitmap = source;
            }
            // Posted even when there was no source bitmap, so the dialog is still dismissed.
            AppExecutors.getInstance().mainThread.execute(new OrientationTask(position, 5, holder, dialog));
            return;
        }
        // Skips all view work when the screen is closing or gone.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (activity.previewBitmap != null) {
                activity.photoView.setImageBitmap(activity.previewBitmap);
            }
            // Dismissing only a showing dialog avoids acting on one that was already closed.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
