// Stand-in for a mobile ads SDK internal presenter that holds the ad web view.
package com.google.android.gms.internal.ads;

public class AdPresenter {
    public AdWebView adView;
}
