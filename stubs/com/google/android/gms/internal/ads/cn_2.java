// Stand-in for the mobile ads SDK's start-up flag group: each flag answers false.
package com.google.android.gms.internal.ads;

public final class cn_2 {
    public static final cn_2 a = new cn_2();
    public static final cn_2 b = new cn_2();
    public static final cn_2 c = new cn_2();

    public Boolean v() {
        return Boolean.FALSE;
    }
}
