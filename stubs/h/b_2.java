// Stand-in for AppCompat AlertController.AlertParams: the fields an AlertDialog.Builder fills.
package h;

import android.content.Context;
import android.content.DialogInterface;

public class b_2 {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public b_2(Context context) {
        this.context = context;
    }
}
