/*
 * Sends the system back press to the screen that owns this callback, chosen by a fixed kind number
 * and done by casting the held activity to that screen's class. The kind and the activity must
 * match: a mismatch throws ClassCastException on the first back press, not at construction.
 */
package app.editor;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.ralvarex.photoeditor.CollageActivity;
import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.ImageSquareActivity;
import com.ralvarex.photoeditor.PhotoEditorActivity;
import com.ralvarex.photoeditor.R;

// What the back button does on each screen: 1 collage, 2 sketch editor, 3 square, 5 photo editor, 6 share.
public class BackPressedCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public BackPressedCallback(Activity activity, int kind) {
        // Passing true enables the callback at once. While it is enabled and registered, it
        // consumes the back press, so the activity's default finish does not run.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 1:
                ((CollageActivity) activity).handleBackNavigation();
                return;
            case 2:
                ((ImageEditorActivity) activity).handleBackNavigation();
                return;
            case 3:
                ((ImageSquareActivity) activity).showExitDialog();
                return;
            case 5:
                ((PhotoEditorActivity) activity).resetEditor();
                return;
            // Every kind without its own case lands here, 4 included.
            default:
                // Like the share screen's Up button: the photo is already saved.
                Toast.makeText(activity, activity.getString(R.string.strPhotoSavedTo), Toast.LENGTH_SHORT).show();
                activity.finish();
        }
    }
}
