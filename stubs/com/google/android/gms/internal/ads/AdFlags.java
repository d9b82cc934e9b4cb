// Stand-in for the mobile ads SDK's flag registry: the flag keys the code reads; every flag answers false.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdFlags {
    public static final AdFlag INIT_IN_BACKGROUND = new AdFlag();
    public static final AdFlag LOAD_AD_IN_BACKGROUND = new AdFlag();
    public static final AdFlag DROP_OVERLAY_EVENT_DATA = new AdFlag();
    public static final AdFlag DELETE_OFFLINE_UPLOAD_DB = new AdFlag();
    public static final AdFlag LOG_SIGNALS = new AdFlag();
    public static final AdFlag REPORT_ACTIVITY_STARTS = new AdFlag();
    public static final AdFlag OPEN_IN_NEW_TASK = new AdFlag();
    public static final AdFlag CONFIGURE_VIEW_INTENT = new AdFlag();

    // No remote flag values to load: each flag keeps its default.
    public static void load(Context context) {
    }
}
