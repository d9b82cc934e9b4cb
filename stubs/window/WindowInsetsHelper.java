// Stand-in for AndroidX WindowCompat's API 30/35 decor-fits helpers.
package window;

import android.view.Window;

public final class WindowInsetsHelper {
    public static void setLightStatusBarsApi35(Window window, boolean enabled) {
        window.setDecorFitsSystemWindows(enabled);
    }

    public static void setLightStatusBarsApi30(Window window, boolean enabled) {
        window.setDecorFitsSystemWindows(enabled);
    }
}
