// Stand-in for the mobile ads SDK's native ad loader service: every load fails with no fill.
package s3;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import adsbase.AdEventListener;
import adsbase.LoadError;

public final class IAdLoader {
    private final AdEventListener listener;

    public IAdLoader(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(c2_2 request) throws RemoteException {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadError.noFill()));
        }
    }
}
