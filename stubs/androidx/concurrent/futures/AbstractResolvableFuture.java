// Stand-in for AndroidX concurrent-futures' AbstractResolvableFuture (R8 had merged it into a billing-named class): the atomic helper,
// the completion hook, and its Failure, Listener and Waiter.
package androidx.concurrent.futures;

import app.concurrent.FutureAtomics;

public abstract class AbstractResolvableFuture {
    public static FutureAtomics ATOMIC_HELPER;

    public static void complete(AbstractResolvableFuture future) {
    }

    // The failure a future holds as its value: wraps the exception.
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    // A listener entry (type only).
    public static final class Listener {
    }

    // A waiting thread's entry (type only).
    public static final class Waiter {
    }
}
