// Stand-in for GMS PlatformVersion (its API 26 check, which the instant-app check uses).
package com.google.android.gms.common.util;

import android.os.Build;

public final class PlatformVersion {
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
