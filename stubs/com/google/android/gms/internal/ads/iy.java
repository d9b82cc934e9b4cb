// Stand-in for the ads SDK's executors: both run tasks on a background thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class iy {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor h = a;
}
