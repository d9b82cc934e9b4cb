// Stand-in for an AdMob internal ad web-view holder: keeps the parts it is built from.
package com.google.android.gms.internal.ads;

public class n10 {
    public final f10 view;
    public final sj config;
    public final boolean enabled;
    public final si0 tracker;

    public n10(f10 view, sj config, boolean enabled, si0 tracker) {
        this.view = view;
        this.config = config;
        this.enabled = enabled;
        this.tracker = tracker;
    }
}
