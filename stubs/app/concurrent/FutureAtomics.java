// Stand-in for AbstractResolvableFuture.AtomicHelper: compare-and-swap of a future's value.
package app.concurrent;

import com.google.android.gms.internal.play_billing.c4_2;

public abstract class FutureAtomics {
    public abstract boolean compareAndSwapValue(c4_2 future, Object expect, Object update);
}
