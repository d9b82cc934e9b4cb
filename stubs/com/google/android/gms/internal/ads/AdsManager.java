// Stand-in for the mobile ads SDK's start-up manager: start-up completes at once and tells the queued listeners.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    public final Object stateLock = new Object();
    public final Object managerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<OnInitializationCompleteListener> pendingListeners = new ArrayList<>();
    public AdsSettingManager settingManager;
    public AdPreloader interstitialLoader;
    public AdPreloader rewardedLoader;
    public AdPreloader appOpenLoader;

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    public void bindManager(Context context) throws RemoteException {
        if (settingManager == null) {
            settingManager = new AdsSettingManager();
        }
    }

    public void startInitialization() {
        settingManager.initialize();
    }

    // Adapter name to state; there are no mediation adapters.
    public Map<String, String> getInitializationStatus() {
        return Collections.emptyMap();
    }

    // Called by the initialisation callback once start-up is done.
    public void onInitialized() {
        ArrayList<OnInitializationCompleteListener> listeners;
        synchronized (stateLock) {
            initializing = false;
            initialized = true;
            listeners = new ArrayList<>(pendingListeners);
            pendingListeners.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(getInitializationStatus());
        }
    }
}
