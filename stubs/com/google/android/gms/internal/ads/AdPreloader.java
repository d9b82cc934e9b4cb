// Stand-in for the mobile ads SDK's ad preloader: preloads nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;

public final class AdPreloader {
    public AdPreloader(Context context, AdFormat format) {
    }
}
