package app.editor;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ralvarex.photoeditor.CollageActivity;
import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.ImageSquareActivity;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Routes ad load results into the interstitialAd field of one of three editor activities, chosen
 * by kind, so one class serves all three screens.
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {

    // kind: 0 = CollageActivity, 1 = ImageEditorActivity, otherwise ImageSquareActivity
    public AdLoadCallback(final AppCompatActivity activity2, final int kind) {
        super();
        this.kind = kind;
        this.activity = activity2;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError error) {
        // A failed load clears the stored ad, so the activity never shows a stale interstitial
        // from an earlier load.
        switch (this.kind) {
            case 0:
                ((CollageActivity) this.activity).interstitialAd = null;
                return;
            case 1:
                ((ImageEditorActivity) this.activity).interstitialAd = null;
                return;
            default:
                ((ImageSquareActivity) this.activity).interstitialAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(final Object o) {
        // The loaded object must be an InterstitialAd, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                ((CollageActivity) this.activity).interstitialAd = (InterstitialAd) o;
                return;
            }
            case 1: {
                ((ImageEditorActivity) this.activity).interstitialAd = (InterstitialAd) o;
                return;
            }
            default: {
                ((ImageSquareActivity) this.activity).interstitialAd = (InterstitialAd) o;
                return;
            }
        }
    }

    /**
     * Any value other than 0 or 1 falls through to ImageSquareActivity, so the activity passed in
     * must match the kind.
     */
    public final int kind;

    public final AppCompatActivity activity;
}
