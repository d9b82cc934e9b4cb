// Stand-in for AppCompat's AlertDialog.Builder (R8 put it in the ads package; it also holds CallbackToFutureAdapter.Resolver's attach).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.internal.play_billing.b4_2;

import h.b_2;
import h.e_2;

public class u5_2 {
    public final b_2 p;
    private final int themeResId;

    public u5_2(Context context, int themeResId) {
        this.p = new b_2(context);
        this.themeResId = themeResId;
    }

    public e_2 g() {
        e_2 dialog = new e_2(p.a, themeResId);
        if (p.d != null) {
            dialog.setTitle(p.d);
        }
        if (p.f != null) {
            dialog.setMessage(p.f);
        }
        if (p.g != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.g, p.h);
        }
        if (p.i != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.i, p.j);
        }
        return dialog;
    }

    public Object i(b4_2 completer) {
        return null;
    }
}
