/*
 * Reacts to ad load failures for ImageSquareActivity by clearing activity state, with kind
 * choosing which ad the failure belongs to.
 */
package app.editor;

import android.view.View;

import com.ralvarex.photoeditor.ImageSquareActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad event callback for ImageSquareActivity; kind 0 hides the ad container, any other value
 * resets the save-screen native ad.
 */
public final class ImageSquareAdCallback extends AdListener {
    public ImageSquareAdCallback(final ImageSquareActivity activity, final int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError error) {
        switch (this.kind) {
            case 0: {
                // GONE removes the container from the layout, so no empty space remains where the
                // ad would have appeared.
                this.activity.nativeAdContainer.setVisibility(View.GONE);
                return;
            }

            default: {
                // Resets both the loading flag and the ad reference, leaving the dialog ad state
                // as if no request had been made.
                activity.dialogAdLoading = false;
                activity.dialogAd = null;
                return;
            }
        }
    }

    public final int kind;

    public final ImageSquareActivity activity;
}
