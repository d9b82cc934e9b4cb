package app.editor;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Load callback of the rewarded video offered by the sketch editor: the wait dialog shown while
 * the video loads is closed when the load ends.
 */
public final class RewardedVideoLoadCallback extends RewardedAdLoadCallback {
    public final Activity activity;
    public final Dialog dialog;

    public RewardedVideoLoadCallback(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded(Object ad) {
        // Both outcomes dismiss, so the wait dialog ends with the load either way.
        dialog.dismiss();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        dialog.dismiss();
    }
}
