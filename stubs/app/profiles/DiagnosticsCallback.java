// Stand-in for ProfileInstaller DiagnosticsCallback.
package app.profiles;

public interface DiagnosticsCallback {
    void onProfileCompressed();

    void onResult(int code, Object data);
}
