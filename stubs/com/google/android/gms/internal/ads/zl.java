// Stand-in for the ads SDK's flag registry: the flag keys these files read.
package com.google.android.gms.internal.ads;

public final class zl {
    public static final wl Q7 = new wl();
    public static final wl e7 = new wl();
}
