/*
 * Dialog button listener that closes one of four editor screens. The kind value picks which screen
 * class target is cast to, so kind must match target's real class or the cast throws
 * ClassCastException. Kinds 0, 1 and 2 finish the activity; any other kind resets the photo editor
 * instead.
 */
package app.editor;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvarex.photoeditor.CollageActivity;
import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.ImageSquareActivity;
import com.ralvarex.photoeditor.PhotoEditorActivity;

public final class ActivityFinishClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    public ActivityFinishClickListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppCompatActivity target = this.target;
        switch (kind){
            case 0:
                {
                    int unused = CollageActivity.instanceCount;
                    ((CollageActivity) target).finish();
                    return;
                }
            case 1:
                {
                    int unused = ImageEditorActivity.DEFAULT_VALUE;
                    ((ImageEditorActivity) target).finish();
                    return;
                }
            case 2:
                {
                    int unused = ImageSquareActivity.REQUEST_NONE;
                    ((ImageSquareActivity) target).finish();
                    return;
                }
            // Every kind other than 0, 1 or 2 lands here and keeps the activity open. It calls
            // resetEditor() rather than finish().
            default:
                {
                    int unused = PhotoEditorActivity.DEFAULT_MODE;
                    ((PhotoEditorActivity) target).resetEditor();
                }
        }
    }
}
