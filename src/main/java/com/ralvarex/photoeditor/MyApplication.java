/*
 * Application entry point that does two start-up jobs in the order Android calls them. First,
 * attachBaseContext loads secondary dex files from the installed APK unless the runtime already
 * supports multiple dex files. Then onCreate starts the ads SDK through the shared AdsManager
 * singleton. That start runs at most once, guarded by the manager's stateLock flags. Its binding,
 * thread choice and preloader setup run under managerLock.
 */
package com.ralvarex.photoeditor;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.AdsInitializationCallback;
import com.google.android.gms.internal.ads.AdClientFlag;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.AdFlags;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.HashSet;

import com.google.android.gms.internal.ads.AdFlagValues;
import com.google.android.gms.internal.ads.AdInitTask;
import com.google.android.gms.internal.ads.AdPreloader;
import com.google.android.gms.internal.ads.AdsManager;
import com.google.android.gms.internal.ads.AdsSettingManager;

import com.google.android.gms.ads.internal.util.client.AdExecutors;
import com.google.android.gms.ads.internal.util.client.Logger;

import com.google.android.gms.ads.AdFormat;

import androidx.multidex.MultiDex;

public class MyApplication extends Application {

    public static final int INIT_STATE;

    static {
        INIT_STATE = 0;
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        HashSet installedApks = MultiDex.installedApks;
        Log.i("MultiDex", "Installing application");
        // On a runtime that loads every dex file natively, patching is skipped before any
        // ApplicationInfo lookup.
        if (MultiDex.vmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
            return;
        }
        try {
            ApplicationInfo applicationInfo;
            try {
                // On a test Context this call can throw; the throw is treated as "no info" rather
                // than as a failure.
                applicationInfo = getApplicationInfo();
            } catch (RuntimeException e) {
                Log.w("MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e);
                applicationInfo = null;
            }
            if (applicationInfo == null) {
                Log.i("MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                return;
            }
            // The installed APK at sourceDir is the source of the secondary dex files, and dataDir
            // is the app's private data directory.
            MultiDex.installSecondaryDexes(this, new File(applicationInfo.sourceDir),
                    new File(applicationInfo.dataDir));
        } catch (Exception e) {
            Log.e("MultiDex", "MultiDex installation failure", e);
            // Any failure aborts start-up, because the app cannot run without its secondary
            // classes; only the message is copied into the new exception, not the cause.
            throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
        }
        Log.i("MultiDex", "install done");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The listener ignores the status it receives, so it only marks this caller as a waiter.
        OnInitializationCompleteListener listener = adapterStatus -> { };
        AdsManager manager = AdsManager.getInstance();
        // State check: a call during initialization only queues the listener, and a call after
        // initialization only reads the status. Only the first call sets initializing and goes on,
        // so the work below runs once.
        synchronized (manager.stateLock) {
            if (manager.initializing) {
                manager.pendingListeners.add(listener);
                return;
            }
            if (manager.initialized) {
                manager.getInitializationStatus();
                return;
            }
            manager.initializing = true;
            manager.pendingListeners.add(listener);
        }
        // A RemoteException while binding or configuring the setting manager is logged, and
        // initialization continues without the callback and adapter creator.
        synchronized (manager.managerLock) {
            try {
                manager.bindManager(this);
                AdsSettingManager settingManager = manager.settingManager;
                if (settingManager != null) {
                    settingManager.setInitializationCallback(new AdsInitializationCallback(1, manager));
                    manager.settingManager.setAdapterCreator(new MediationAdapterCreator());
                }
            } catch (RemoteException e) {
                Logger.error("MobileAdsSettingManager initialization failed", e);
            }
            // Flags must be loaded before the INIT_IN_BACKGROUND lookup below reads them.
            AdFlags.load(this);
            // Pick the thread the ads SDK is initialized on, depending on the remote flags.
            if (AdClientFlag.INIT_ON_BACKGROUND_THREAD.get() && (Boolean) AdFlagValues.instance.flags.get(AdFlags.INIT_IN_BACKGROUND)) {
                Logger.debug("Initializing on bg thread");
                AdExecutors.backgroundExecutor.execute(new AdInitTask(manager, 1));
            } else if (AdClientFlag.INIT_ON_SECONDARY_THREAD.get() && (Boolean) AdFlagValues.instance.flags.get(AdFlags.INIT_IN_BACKGROUND)) {
                AdExecutors.secondaryExecutor.execute(new AdInitTask(manager, 0));
            } else {
                Logger.debug("Initializing on calling thread");
                manager.startInitialization();
            }
            // One preloader is created for each of the interstitial, rewarded and app-open
            // formats. They are created after initialization is started or scheduled, and still
            // under managerLock.
            manager.interstitialLoader = new AdPreloader(this, AdFormat.INTERSTITIAL);
            manager.rewardedLoader = new AdPreloader(this, AdFormat.REWARDED);
            manager.appOpenLoader = new AdPreloader(this, AdFormat.APP_OPEN_AD);
        }
    }


    }
