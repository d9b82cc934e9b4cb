// Stand-in for the AdMob ad-launcher result listener.
package com.google.android.gms.internal.ads;

public interface LaunchResultListener {
    void onResultCode(int code);

    void onLaunchAttempted(boolean launched);
}
