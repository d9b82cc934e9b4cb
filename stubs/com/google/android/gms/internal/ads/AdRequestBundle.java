// Stand-in for the ads SDK's ad request parcel (only the fields CompatUtils reads).
package com.google.android.gms.internal.ads;

import android.os.BaseBundle;

public class AdRequestBundle {
    public BaseBundle extras;
    public AdResponseInfo responseInfo;
    public String queryString;
}
