// Stand-in for the mobile ads SDK's native AdLoader and its Builder.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.internal.ads.IAdLoader;

public final class AdLoader {
    public final Context context;
    public final IAdLoader service;

    public AdLoader(Context context, AdListener adListener) {
        this.context = context;
        this.service = new IAdLoader(adListener);
    }

    public static final class Builder {
        private final Context context;
        private AdListener adListener;

        /**
         * Unlike the real builder, the ad unit id is not kept.
         */
        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        // No ad is ever delivered, so the loaded-ad listener is not kept.
        public void forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
        }

        public void withAdListener(AdListener listener) {
            this.adListener = listener;
        }

        public AdLoader build() {
            return new AdLoader(context, adListener);
        }
    }
}
