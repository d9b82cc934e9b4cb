// Stand-in for the mobile ads SDK's merged background runnable: kind 17 loads a native ad request.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;

import s3.c2_2;
import s3.z2_2;
import w3.i;

public final class NativeAdLoadTask implements Runnable {
    private final AdLoader loader;
    private final c2_2 request;

    public NativeAdLoadTask(int kind, AdLoader loader, c2_2 request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.service.loadAd(z2_2.create(loader.context, request));
        } catch (RemoteException e) {
            i.error("Failed to load ad.", e);
        }
    }
}
