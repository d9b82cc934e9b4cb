// Stand-in for AndroidX ActivityResultLauncher: starts the intent for the result its host registered.
package e;

import android.app.Activity;
import android.content.Intent;

public class f {
    private final Activity host;
    private final int requestCode;

    public f(Activity host, int requestCode) {
        this.host = host;
        this.requestCode = requestCode;
    }

    public void R0(Intent input) {
        host.startActivityForResult(input, requestCode);
    }
}
