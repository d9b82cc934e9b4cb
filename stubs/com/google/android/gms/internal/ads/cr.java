// Stand-in for the mobile ads SDK's InterstitialAd: never created, since no ad is ever delivered.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.google.ads.mediation.d_2;

public abstract class cr {
    // setFullScreenContentCallback
    public abstract void b(d_2 callback);

    // show
    public abstract void c(Activity activity);
}
