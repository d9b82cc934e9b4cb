// Stand-in for AbstractResolvableFuture.AtomicHelper: compare-and-swap of a future's value.
package app.concurrent;

import androidx.concurrent.futures.AbstractResolvableFuture;

public abstract class FutureAtomics {
    public abstract boolean compareAndSwapValue(AbstractResolvableFuture future, Object expect, Object update);
}
