package com.google.ads.mediation;

import android.app.Activity;

/**
 * Full-screen content callback of the interstitials shown before a screen goes on: kind 1
 * Collage, 2 ImageEditor, 4 ImageSquare. Dismissing the ad continues the flow the screen takes
 * when it has no ad.
 */
public final class d_2 {
    public final int kind;
    public final Activity activity;

    public d_2(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public void onAdDismissedFullScreenContent() {
        // To be filled in when the screens compile: kind 1 CollageActivity.openSharePhoto(),
        // kind 2 ImageEditorActivity.goToSharePhoto() / onSavedToOriginal(), kind 4
        // ImageSquareActivity.openSharePhoto().
    }
}
