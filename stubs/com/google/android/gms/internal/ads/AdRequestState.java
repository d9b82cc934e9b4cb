// Stand-in for an ads SDK internal ad-request state (only the fields CompatUtils reads).
package com.google.android.gms.internal.ads;

public class AdRequestState {
    public boolean s;
    public AdRequestBundle requestBundle;
}
