// Stand-in for a mobile ads SDK internal listener: the time an ad request step took.
package com.google.android.gms.internal.ads;

public interface kw0 {
    void m(int type, long startTime, String extra);

    void z(int type, long startTime);
}
