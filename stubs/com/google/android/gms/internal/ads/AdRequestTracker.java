// Stand-in for a mobile ads SDK internal ad request tracker and the reporter it sends timings to.
package com.google.android.gms.internal.ads;

public class AdRequestTracker {
    public Reporter callback;

    public interface Reporter {
        void report(int type, long duration, Object arg1, Object arg2, String extra);

        void reportTime(int type, long duration);
    }
}
