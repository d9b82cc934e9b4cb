package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

// Logs the end of a media scan of a saved photo.
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * This only logs. The uri is not used, and it is null when the scan failed.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("MediaScan", "Scanned " + path);
    }
}
