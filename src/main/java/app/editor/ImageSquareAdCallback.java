package app.editor;

import android.view.View;

import com.ralvarex.photoeditor.ImageSquareActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad event callback for ImageSquareActivity; marker 0 hides the ad container, any other value
 * resets the save-screen native ad.
 */
public final class ImageSquareAdCallback extends AdListener {
    public ImageSquareAdCallback(final ImageSquareActivity activity, final int n) {
        super();
        this.delegationMarker = n;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError error) {
        switch (this.delegationMarker) {
            case 0: {
                this.activity.c_nativeAdContainer.setVisibility(View.GONE);
                return;
            }

            default: {
                final ImageSquareActivity activity = this.activity;
                // Clears the loading flag and drops the native ad together, so a new load can
                // start from a clean state.
                activity.c_interstitialLoading = false;
                activity.c_haloAd = null;
                return;
            }
        }
    }

    public final int delegationMarker;

    public final ImageSquareActivity activity;
}
