package app.editor;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.ralvarex.photoeditor.CollageActivity;
import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.ImageSquareActivity;

/**
 * Full-screen content callback of the interstitials shown before a screen goes on: kind 1
 * Collage, 2 ImageEditor, 4 ImageSquare. Dismissing the ad continues the flow the screen takes
 * when it has no ad.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final int kind;
    public final Activity activity;

    /**
     * Kind and activity must be passed as a matching pair.
     */
    public InterstitialContentCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Each case casts activity, so a mismatched kind throws ClassCastException. Kind 3 and
        // unlisted kinds do nothing on dismiss.
        switch (kind) {
            case 1:
                ((CollageActivity) activity).openSharePhoto();
                break;
            case 2: {
                // The editor shows the ad after a save (then the share screen) or after writing back
                // for the square screen (then back to it).
                ImageEditorActivity editor = (ImageEditorActivity) activity;
                if (editor.fromSquareActivity) {
                    editor.onSavedToOriginal();
                } else {
                    editor.goToSharePhoto();
                }
                break;
            }
            case 4:
                ((ImageSquareActivity) activity).openSharePhoto();
                break;
        }
    }
}
