// Stand-in for the ads SDK's logger.
package w3;

import android.util.Log;

public final class i {
    public static void g(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void e(String message) {
        Log.d("Ads", message);
    }

    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
