// Stand-in for a mobile ads SDK internal ad web view listener: a page of the ad view has loaded.
package com.google.android.gms.internal.ads;

public interface AdWebViewLoadListener {
    void onPageLoaded(String url, int width, String unused, boolean isClickable);
}
