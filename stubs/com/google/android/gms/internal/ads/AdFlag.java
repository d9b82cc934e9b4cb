// Stand-in for the mobile ads SDK's flag key.
package com.google.android.gms.internal.ads;

public final class AdFlag {
}
