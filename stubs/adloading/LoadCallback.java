// Stand-in for the mobile ads SDK's full-screen AdLoadCallback.
package adloading;

import adsbase.LoadError;

public abstract class LoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailed(LoadError error);
}
