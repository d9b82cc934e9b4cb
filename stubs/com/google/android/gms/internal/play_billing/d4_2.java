// Stand-in for CallbackToFutureAdapter.SafeFuture: holds its completer and delegate.
package com.google.android.gms.internal.play_billing;

public class d4_2 {
    public final b4_2 completer;
    public final c4_2 o = new c4_2();

    public d4_2(b4_2 completer) {
        this.completer = completer;
    }
}
