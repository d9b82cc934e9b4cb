// Stand-in for the mobile ads SDK's client flags read at start-up, ad load and debug-logging update: each flag answers false.
package com.google.android.gms.internal.ads;

public final class AdClientFlag {
    public static final AdClientFlag INIT_ON_BACKGROUND_THREAD = new AdClientFlag();
    public static final AdClientFlag INIT_ON_SECONDARY_THREAD = new AdClientFlag();
    public static final AdClientFlag LOAD_AD_ON_BACKGROUND_THREAD = new AdClientFlag();
    public static final AdClientFlag UPDATE_DEBUG_LOGGING = new AdClientFlag();

    public Boolean get() {
        return Boolean.FALSE;
    }
}
