// Stand-in for the mobile ads SDK's settings service: initialising it completes at once.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class AdsSettingManager {
    private AdsInitializationCallback initializationCallback;

    public void setInitializationCallback(AdsInitializationCallback callback) throws RemoteException {
        initializationCallback = callback;
    }

    public void setAdapterCreator(MediationAdapterCreator creator) throws RemoteException {
    }

    public void initialize() {
        if (initializationCallback != null) {
            initializationCallback.onInitialized();
        }
    }
}
