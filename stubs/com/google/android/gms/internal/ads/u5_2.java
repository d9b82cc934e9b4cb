// Stand-in for AppCompat AlertDialog.Builder (R8 placed it in the ads package): params in p, g() creates the dialog.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.DialogInterface;

public class u5_2 {
    public final h.b_2 p;
    private final int themeResId;

    public u5_2(Context context, int themeResId) {
        this.p = new h.b_2(context);
        this.themeResId = themeResId;
    }

    public h.e_2 g() {
        h.e_2 dialog = new h.e_2(p.context, themeResId);
        if (p.title != null) {
            dialog.setTitle(p.title);
        }
        if (p.message != null) {
            dialog.setMessage(p.message);
        }
        if (p.positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveButtonText, p.positiveButtonListener);
        }
        if (p.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeButtonText, p.negativeButtonListener);
        }
        return dialog;
    }

    // CallbackToFutureAdapter.Resolver's attach, merged in here; nothing resolves through it.
    public Object i(com.google.android.gms.internal.play_billing.b4_2 completer) {
        return null;
    }
}
