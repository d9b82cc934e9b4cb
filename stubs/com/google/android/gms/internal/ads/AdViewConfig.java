// Stand-in for an AdMob internal part of an ad web-view holder (type only).
package com.google.android.gms.internal.ads;

public class AdViewConfig {
}
