// Stand-in for the mobile ads SDK's settings service: initialising it completes at once.
package adsclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.cg0;
import com.google.android.gms.internal.ads.is;

public final class AdsSettingManager {
    private cg0 initializationCallback;

    public void setInitializationCallback(cg0 callback) throws RemoteException {
        initializationCallback = callback;
    }

    public void setAdapterCreator(is creator) throws RemoteException {
    }

    public void initialize() {
        if (initializationCallback != null) {
            initializationCallback.onInitialized();
        }
    }
}
