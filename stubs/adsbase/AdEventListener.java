// Stand-in for the mobile ads SDK's AdListener.
package adsbase;

public abstract class AdEventListener {
    public void onAdFailedToLoad(LoadError error) {
    }
}
