// Stand-in for the mobile ads SDK's native ad loader service: every load fails with no fill.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class IAdLoader {
    private final AdListener listener;

    public IAdLoader(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(InternalAdRequest request) throws RemoteException {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
