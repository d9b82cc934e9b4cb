// Stand-in for the mobile ads SDK's flag-value holder: every flag read answers false.
package com.google.android.gms.internal.ads;

public final class AdFlagValues {
    public static final AdFlagValues instance = new AdFlagValues();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(AdFlag flag) {
            return Boolean.FALSE;
        }
    }
}
