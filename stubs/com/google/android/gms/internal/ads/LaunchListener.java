// Stand-in for the AdMob ad-launcher "launched" listener.
package com.google.android.gms.internal.ads;

public interface LaunchListener {
    void onLaunched();
}
