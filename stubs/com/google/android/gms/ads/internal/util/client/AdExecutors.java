// Stand-in for the mobile ads SDK's executors: each runs tasks on a background thread; the task and callback executors are one.
package com.google.android.gms.ads.internal.util.client;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    public static final Executor secondaryExecutor = Executors.newSingleThreadExecutor();
    public static final Executor taskExecutor = Executors.newSingleThreadExecutor();
    public static final Executor callbackExecutor = taskExecutor;
}
