// Stand-in for the mobile ads SDK's internal ad web view.
package com.google.android.gms.internal.ads;

public interface AdWebView {
    void onPageLoaded();
}
