// Stand-in for the mobile ads SDK's flag registry: the flag keys the code reads; every flag answers false.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zl {
    public static final wl Bc = new wl();
    public static final wl Cc = new wl();
    public static final wl Vc = new wl();
    public static final wl e7 = new wl();
    public static final wl Q7 = new wl();
    public static final wl Ce = new wl();
    public static final wl w5 = new wl();
    public static final wl v5 = new wl();

    // No remote flag values to load: each flag keeps its default.
    public static void a(Context context) {
    }
}
