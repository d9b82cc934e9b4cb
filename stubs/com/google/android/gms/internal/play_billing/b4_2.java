// Stand-in for AndroidX CallbackToFutureAdapter.Completer: its tag, future and cancellation future.
package com.google.android.gms.internal.play_billing;

public class b4_2 {
    public Object a;
    public d4_2 b;
    public e4_2 c;
}
