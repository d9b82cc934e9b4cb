// Stand-in for an AdMob internal reporter handed to the ad launcher's activity starts (type only).
package com.google.android.gms.internal.ads;

public class AdLaunchReporter {
}
