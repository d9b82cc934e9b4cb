// Stand-in for an ads SDK flag group: the debug-logging flag, off.
package com.google.android.gms.internal.ads;

public class bn {
    public static final bn a = new bn();

    public Object v() {
        return Boolean.FALSE;
    }
}
