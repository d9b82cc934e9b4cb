// Stand-in for the ads SDK's future helpers (nothing is listened to).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

import k6.a_2;

public final class pz {
    public static void l(a_2 future, String name, Executor executor) {
    }
}
