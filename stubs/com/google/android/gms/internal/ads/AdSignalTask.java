// Stand-in for the ads SDK's signal-logging task (nothing is logged).
package com.google.android.gms.internal.ads;

import android.util.Pair;

public class AdSignalTask implements Runnable {
    public AdSignalTask(AdSignalSource source, String name, Pair[] pairs, int kind) {
    }

    @Override
    public void run() {
    }
}
