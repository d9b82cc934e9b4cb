// Stand-in for the mobile ads SDK's initialisation callback: passes the end of start-up on to the manager.
package com.google.android.gms.internal.ads;

import adsclient.AdsManager;

public final class cg0 {
    private final AdsManager manager;

    public cg0(int kind, AdsManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        manager.onInitialized();
    }
}
