// Stand-in for the ads SDK's signal-logging task (nothing is logged).
package adsignal;

import android.util.Pair;

import com.google.android.gms.internal.ads.ze0;

public class AdSignalTask implements Runnable {
    public AdSignalTask(ze0 source, String name, Pair[] pairs, int kind) {
    }

    @Override
    public void run() {
    }
}
