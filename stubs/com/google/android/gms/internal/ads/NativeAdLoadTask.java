// Stand-in for the mobile ads SDK's merged background runnable: kind 17 loads a native ad request.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.internal.util.client.Logger;

public final class NativeAdLoadTask implements Runnable {
    private final AdLoader loader;
    private final InternalAdRequest request;

    public NativeAdLoadTask(int kind, AdLoader loader, InternalAdRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.service.loadAd(AdRequestParcelFactory.create(loader.context, request));
        } catch (RemoteException e) {
            Logger.error("Failed to load ad.", e);
        }
    }
}
