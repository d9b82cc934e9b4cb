// Stand-in for AppCompat's AlertController.AlertParams: context, title, message and the two buttons.
package h;

import android.content.Context;
import android.content.DialogInterface;

public class b_2 {
    public Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;

    public b_2(Context context) {
        this.a = context;
    }
}
