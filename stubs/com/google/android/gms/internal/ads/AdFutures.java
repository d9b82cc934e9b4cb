// Stand-in for the ads SDK's future helpers: reports a named future's failure (nothing is listened to).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

import com.google.common.util.concurrent.ListenableFuture;

public final class AdFutures {
    public static void reportFailures(ListenableFuture future, String name, Executor executor) {
    }
}
