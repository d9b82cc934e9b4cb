/*
 * Receives the crop screen's result and reloads the edited photo from PhotoEditorActivity's
 * croppedFile when the crop succeeded. It also takes a freshly loaded native ad, keeps it on the
 * activity in place of any previous one, and binds it into the activity's ad container through
 * NativeAdLoadedListener.bind.
 */
package editor;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.ads.nativead.NativeAd;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.ralvarex.photoeditor.PhotoEditorActivity;

import tasks.NativeAdLoadedListener;

// PhotoEditor callbacks: the crop screen's result (the cropped file becomes the photo being edited)
// and the inline native ad.
public class EditorCallback implements ActivityResultCallback, NativeAd.OnNativeAdLoadedListener {
    public final PhotoEditorActivity activity;

    public EditorCallback(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Stops when the crop was cancelled or the file is missing, leaving the current photo
        // unchanged.
        if (activityResult.resultCode != Activity.RESULT_OK || activity.croppedFile == null || !activity.croppedFile.exists()) {
            return;
        }
        activity.loadImage(Uri.fromFile(activity.croppedFile));
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            // A late ad for a closing screen is released rather than bound.
            ad.destroy();
            return;
        }
        if (activity.nativeAd != null) {
            // The previous ad is released before being replaced, so only one is held at a time.
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        NativeAdLoadedListener.bind(activity, activity.adContainer, ad);
    }
}
