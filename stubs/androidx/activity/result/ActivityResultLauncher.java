// Stand-in for AndroidX ActivityResultLauncher: starts the intent for the result its host registered.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultLauncher {
    private final Activity host;
    private final int requestCode;

    public ActivityResultLauncher(Activity host, int requestCode) {
        this.host = host;
        this.requestCode = requestCode;
    }

    public void launch(Intent input) {
        host.startActivityForResult(input, requestCode);
    }
}
