// Stand-in for a mobile ads SDK internal listener: the time an ad request step took.
package com.google.android.gms.internal.ads;

public interface AdRequestTimingListener {
    void reportSince(int type, long startTime, String extra);

    void reportTimeSince(int type, long startTime);
}
