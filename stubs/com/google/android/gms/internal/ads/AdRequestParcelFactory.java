// Stand-in for the mobile ads SDK's request-parcel factory: the request itself is what the loader takes.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdRequestParcelFactory {
    public static InternalAdRequest create(Context context, InternalAdRequest request) {
        return request;
    }
}
