package com.google.android.gms.internal.ads;

/**
 * Named hash choices compared by identity through the shared constants.
 */
public final class ll1 {
    public static final ll1 b = new ll1("SHA256");
    public static final ll1 c = new ll1("SHA384");
    public static final ll1 d = new ll1("SHA512");
    public final String a;

    public ll1(String name) {
        this.a = name;
    }

    @Override
    public final String toString() {
        return a;
    }
}
