package app.editor;

import com.google.android.gms.internal.ads.cr;
import com.ralvarex.photoeditor.CollageActivity;
import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.ImageSquareActivity;

import adloading.LoadCallback;
import adsbase.LoadError;
import h.h_2;

/**
 * Routes ad load results into the interstitialAd field of one of three editor activities, chosen
 * by kind, so one class serves all three screens.
 */
public final class AdLoadCallback extends LoadCallback {

    // kind: 0 = CollageActivity, 1 = ImageEditorActivity, otherwise ImageSquareActivity
    public AdLoadCallback(final h_2 activity2, final int kind) {
        super();
        this.kind = kind;
        this.activity = activity2;
    }

    @Override
    public final void onAdFailed(final LoadError error) {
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
        // The loaded object must be a PopupAd that is also a cr, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                final cr interstitialAd = (cr) o;
                ((CollageActivity) this.activity).interstitialAd = (cr) interstitialAd;
                return;
            }
            case 1: {
                final cr interstitialAd = (cr) o;
                ((ImageEditorActivity) this.activity).interstitialAd = (cr) interstitialAd;
                return;
            }
            default: {
                final cr interstitialAd = (cr) o;
                ((ImageSquareActivity) this.activity).interstitialAd = (cr) interstitialAd;
                return;
            }
        }
    }

    /**
     * Any value other than 0 or 1 falls through to ImageSquareActivity, so the activity passed in
     * must match the kind.
     */
    public final int kind;

    public final h_2 activity;
}
