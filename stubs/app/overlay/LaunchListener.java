// Stand-in for the AdMob ad-launcher "launched" listener.
package app.overlay;

public interface LaunchListener {
    void onLaunched();
}
