// Stand-in for the mobile ads SDK's InterstitialAd.load: every load fails with no fill, on the main thread.
package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adloading.LoadCallback;
import adsbase.LoadError;
import m3.g_2;

public final class InterstitialLoader {
    public static void load(Context context, String adUnitId, g_2 request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailed(LoadError.noFill()));
    }
}
