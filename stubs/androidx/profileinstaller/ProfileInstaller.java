// Stand-in for AndroidX ProfileInstaller: only its DiagnosticsCallback.
package androidx.profileinstaller;

public class ProfileInstaller {
    // Stand-in for ProfileInstaller.DiagnosticsCallback.
    public interface DiagnosticsCallback {
        void onProfileCompressed();

        void onResultReceived(int code, Object data);
    }
}
