// Stand-in for the ads SDK's debug-logging state: its lock and enabled flag.
package com.google.android.gms.ads.internal.util.client;

public final class DebugLoggingState {
    public static final Object lock = new Object();
    public static boolean enabled;
}
