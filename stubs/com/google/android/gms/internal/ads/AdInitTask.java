// Stand-in for the mobile ads SDK's start-up task, for starting off the calling thread.
package com.google.android.gms.internal.ads;

public final class AdInitTask implements Runnable {
    private final AdsManager manager;

    public AdInitTask(AdsManager manager, int kind) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.startInitialization();
    }
}
