package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Dialog;

import adloading.LoadCallback;
import adsbase.LoadError;

/**
 * Load callback of the rewarded video offered by the sketch editor: the wait dialog shown while
 * the video loads is closed when the load ends.
 */
public final class pg0 extends LoadCallback {
    public final Activity activity;
    public final Dialog dialog;

    public pg0(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded(Object ad) {
        dialog.dismiss();
    }

    @Override
    public void onAdFailed(LoadError error) {
        dialog.dismiss();
    }
}
