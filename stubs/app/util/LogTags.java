// Stand-in for the AdMob debug log settings.
package app.util;

import android.util.Log;

public final class LogTags {
    public static int logLevel;

    private LogTags() {
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
