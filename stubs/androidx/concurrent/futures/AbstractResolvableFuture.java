// Stand-in for AndroidX concurrent-futures' AbstractResolvableFuture (R8 had merged it into a billing-named class): the atomic helper,
// the completion hook, and its AtomicHelper, Failure, Listener and Waiter.
package androidx.concurrent.futures;

public abstract class AbstractResolvableFuture {
    public static AtomicHelper ATOMIC_HELPER;

    /**
     * Empty here; the real one wakes waiters and runs listeners.
     */
    public static void complete(AbstractResolvableFuture future) {
    }

    // Compare-and-swap of a future's value.
    public abstract static class AtomicHelper {
        public abstract boolean casValue(AbstractResolvableFuture future, Object expect, Object update);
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
