// Stand-in for the AdMob SDK singleton: its util helper and error reporter.
package com.google.android.gms.internal.ads;

import app.util.AdUtils;

public final class AdSdkHolder {
    public static final AdSdkHolder INSTANCE = new AdSdkHolder();
    public final AdUtils adUtils = new AdUtils();
    public final ErrorReporter errorReporter = new ErrorReporter();
}
