// Stand-in for AppCompat's AlertDialog.
package h;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

public class e_2 extends AlertDialog {
    public e_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Button e(int whichButton) {
        return getButton(whichButton);
    }
}
