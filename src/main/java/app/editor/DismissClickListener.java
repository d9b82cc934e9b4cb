/*
 * Listener for dialog buttons that need no action of their own: onClick changes no state and
 * touches neither the dialog nor the pressed button.
 */
package app.editor;

import android.content.DialogInterface;

import com.ralvarex.photoeditor.CollageActivity;
import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.ImageSquareActivity;
import com.ralvarex.photoeditor.PhotoEditorActivity;

/**
 * Each dialog button only dismisses the dialog. kind picks a case that reads a constant and does
 * nothing else.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        // Neither kind nor button changes the outcome. The cases differ only in which screen
        // class's constant is read, and unknown kinds fall to default.
        switch (kind){
            case 0:
                {
                    int unused = CollageActivity.instanceCount;
                    return;
                }
            case 1:
                {
                    int unused = ImageEditorActivity.DEFAULT_VALUE;
                    return;
                }
            case 2:
                {
                    int unused = ImageSquareActivity.REQUEST_NONE;
                    return;
                }
            case 3:
                {
                    int unused = PhotoEditorActivity.DEFAULT_MODE;
                    return;
                }
            default:
                return;
        }
    }
}
