// Stand-in for a mobile ads SDK internal overlay event: its code and data.
package com.google.android.gms.internal.ads;

public class OverlayEvent {
    public final int code;
    public final String data;

    public OverlayEvent(int code, String data) {
        this.code = code;
        this.data = data;
    }
}
