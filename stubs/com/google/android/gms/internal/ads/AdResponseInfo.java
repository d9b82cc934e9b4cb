// Stand-in for the ads SDK's ad response info (type only).
package com.google.android.gms.internal.ads;

public class AdResponseInfo {
}
