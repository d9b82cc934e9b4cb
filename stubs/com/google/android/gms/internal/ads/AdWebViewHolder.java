// Stand-in for an AdMob internal ad web-view holder: keeps the parts it is built from.
package com.google.android.gms.internal.ads;

public class AdWebViewHolder {
    public final AdViewContainer view;
    public final AdViewConfig config;
    public final boolean enabled;
    public final AdViewTracker tracker;

    public AdWebViewHolder(AdViewContainer view, AdViewConfig config, boolean enabled, AdViewTracker tracker) {
        this.view = view;
        this.config = config;
        this.enabled = enabled;
        this.tracker = tracker;
    }
}
