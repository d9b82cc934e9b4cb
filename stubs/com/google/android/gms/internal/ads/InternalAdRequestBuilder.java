// Stand-in for the mobile ads SDK's internal request builder.
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public final class InternalAdRequestBuilder {
    public final HashSet<String> testDevices = new HashSet<>();
}
