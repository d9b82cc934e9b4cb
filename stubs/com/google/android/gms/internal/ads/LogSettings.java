// Stand-in for the mobile ads SDK's network-log settings.
package com.google.android.gms.internal.ads;

public final class LogSettings {
    public static final LogSettings DEFAULT = new LogSettings();
}
