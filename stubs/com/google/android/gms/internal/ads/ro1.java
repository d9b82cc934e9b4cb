// Stand-in for the mobile ads SDK's internal info type wrapped by ll.
package com.google.android.gms.internal.ads;

public final class ro1 {
}
