package app.editor;

import android.view.View;

import com.ralvarex.photoeditor.ImageEditorActivity;

// Mode 0 drops the native ad and opens the upgrade dialog; other modes only dismiss the dialog
public final class EditorAdDialogButtonListener implements View.OnClickListener {

    public final ImageEditorActivity imageEditor;
    public final int mode;


    public EditorAdDialogButtonListener(ImageEditorActivity imageEditorActivity, int mode) {
        this.mode = mode;
        this.imageEditor = imageEditorActivity;
    }

    @Override
    public void onClick(View v) {
        // Any mode but 0 takes the dismiss-only branch.
        switch (mode) {
            case 0:
                // Clearing the field after destroy() lets a later click skip the release.
                if (imageEditor.nativeAd != null) {
                    imageEditor.nativeAd.destroy();
                    imageEditor.nativeAd = null;
                }
                // The wait dialog is closed before the upgrade dialog opens, so the two are not
                // shown together.
                imageEditor.progressDialog.dismiss();
                imageEditor.showUpgradeDialog();
                break;
            default:

                imageEditor.progressDialog.dismiss();
        }
    }
}
