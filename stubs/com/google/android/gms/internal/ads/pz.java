// Stand-in for the ads SDK's future helpers (nothing is listened to).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

import com.google.common.util.concurrent.ListenableFuture;

public final class pz {
    public static void l(ListenableFuture future, String name, Executor executor) {
    }
}
