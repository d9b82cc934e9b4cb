// Stand-in for the mobile ads SDK's internal ad request.
package com.google.android.gms.internal.ads;

public final class InternalAdRequest {
    public InternalAdRequest(InternalAdRequestBuilder options) {
    }
}
