package app.editor;

import android.view.View;

import com.ralvarex.photoeditor.ImageSquareActivity;

// Buttons of the square screen's native-ad dialog: 0 "remove ads" drops the ad and starts the Pro
// purchase, 1 closes the dialog.
public final class DialogButtonListener implements View.OnClickListener {
    public final ImageSquareActivity activity;
    public final int mode;

    public DialogButtonListener(ImageSquareActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Any mode other than 0 only dismisses the dialog.
        if (mode == 0) {
            // The ad is destroyed and cleared before the purchase starts, so a second click does
            // not destroy it again.
            if (activity.dialogAd != null) {
                activity.dialogAd.destroy();
                activity.dialogAd = null;
            }
            // Connects the billing client for the purchase and closes the dialog.
            new ClickActionRouter(activity, activity.adDialog, 0).onClick(view);
            return;
        }
        activity.adDialog.dismiss();
    }
}
