// Stand-in for an ads SDK internal ad-request state (only the fields CompatUtils reads).
package com.google.android.gms.internal.ads;

import adclient.AdRequestBundle;

public class ar0 {
    public boolean s;
    public AdRequestBundle d;
}
