// Stand-in for the mobile ads SDK's initialisation callback: passes the end of start-up on to the manager.
package com.google.android.gms.internal.ads;

public final class AdsInitializationCallback {
    private final AdsManager manager;

    public AdsInitializationCallback(int kind, AdsManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        manager.onInitialized();
    }
}
