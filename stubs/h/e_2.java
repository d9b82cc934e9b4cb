// Stand-in for AppCompat AlertDialog, on the framework AlertDialog.
package h;

import android.app.AlertDialog;
import android.content.Context;

public class e_2 extends AlertDialog {
    public e_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
