// Stand-in for GMS PlatformVersion's instant-app check (API 26 and up).
package platform;

import android.os.Build;

public final class InstantAppCheck {
    public static boolean supportsInstantAppCheck() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
