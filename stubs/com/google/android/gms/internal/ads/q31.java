// Stand-in for a mobile ads SDK internal overlay event: its code and data.
package com.google.android.gms.internal.ads;

public class q31 {
    public final int a;
    public final String b;

    public q31(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
