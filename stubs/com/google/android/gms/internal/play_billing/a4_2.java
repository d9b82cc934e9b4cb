// Stand-in for AndroidX concurrent-futures' AbstractResolvableFuture (merged into a billing-named class): the atomic helper and completion hook.
package com.google.android.gms.internal.play_billing;

import app.concurrent.FutureAtomics;

public class a4_2 {
    public static FutureAtomics s;

    public static void d(a4_2 future) {
    }
}
