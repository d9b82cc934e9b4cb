// Stand-in for the AdMob ad-launcher result listener.
package app.overlay;

public interface LaunchResultListener {
    void onResultCode(int code);

    void onLaunchAttempted(boolean launched);
}
