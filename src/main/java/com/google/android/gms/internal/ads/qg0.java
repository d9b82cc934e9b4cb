package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.view.View;

import com.ralvarex.photoeditor.R;

import adsbase.AdEventListener;
import adsbase.LoadError;

/**
 * Native ad listener of the Collage (kind 1), PhotoEditor (kind 3) and SharePhoto (kind 4)
 * screens: when no ad loads, the ad container stays hidden.
 */
public final class qg0 extends AdEventListener {
    public final Activity activity;
    public final int kind;

    public qg0(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdFailedToLoad(LoadError error) {
        // Each of these screens keeps its ad container under the same id.
        View adContainer = activity.findViewById(R.id.adContainerView);
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }
}
