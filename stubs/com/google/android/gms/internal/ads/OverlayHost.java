// Stand-in for a mobile ads SDK internal overlay host: the stored overlay state and its event sender.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class OverlayHost {
    public String eventData;
    public String p;
    public boolean n;

    // No ad web view runs here to receive the event.
    public void sendEvent(String event, Map<String, ?> params) {
    }
}
