/*
 * Dismisses the dialog it was built with when the clicked view fires. The mode fixed at
 * construction picks one of five branches, and every branch, including the default one for any
 * value outside 0 to 3, ends in dismiss().
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.ImageSquareActivity;
import com.ralvarex.photoeditor.MainActivity;
import com.ralvarex.photoeditor.PhotoEditorActivity;

public final class CloseDialogClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and only used to pick the switch branch.
     */
    public final int mode;
    public final Dialog dialog;

    public CloseDialogClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        // Values 0 to 3 each have a case, and anything else, such as -1 or 7, falls to default. No
        // branch reads the clicked view.
        switch (mode) {
            case 0:
                int defaultValue = ImageEditorActivity.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            case 1:
                int defaultValue2 = ImageEditorActivity.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            case 2:
                int requestNone = ImageSquareActivity.REQUEST_NONE;
                dialog.dismiss();
                return;
            case 3:
                int mainMode = MainActivity.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            default:
                int i = PhotoEditorActivity.DEFAULT_MODE;
                dialog.dismiss();
                return;
        }
    }
}
