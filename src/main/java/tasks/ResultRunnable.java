package tasks;

import android.graphics.Bitmap;

import com.ralvarex.photoeditor.ImageSquareActivity;

import app.editor.ImageSquareSeekListener;

// Shows a finished background blur on the square screen, unless a newer blur has been started
// since. Kind 2 comes from the portrait bar, 3 from the landscape one.
public class ResultRunnable implements Runnable {
    public final int taskId;
    public final int kind;
    public final ImageSquareSeekListener listener;
    public final Bitmap bitmap;

    public ResultRunnable(int taskId, int kind, ImageSquareSeekListener listener, Bitmap bitmap) {
        this.taskId = taskId;
        this.kind = kind;
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ImageSquareActivity activity = listener.activity;
        // Every blur gets an id. A slower, older blur that finishes after a newer one started is
        // dropped, so it can't overwrite the newer result.
        if (taskId != activity.latestBlurId || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.blurBitmap = bitmap;
        activity.imageBlur.setImageBitmap(bitmap);
    }
}
