// Stand-in for AndroidX CallbackToFutureAdapter: its Completer and SafeFuture.
package androidx.concurrent.futures;

public final class CallbackToFutureAdapter {
    // The Completer: its tag, future and cancellation future.
    public static final class Completer {
        public Object tag;
        public SafeFuture future;
        public ResolvableFuture cancellationFuture;
    }

    // The SafeFuture: holds its completer and delegate future.
    public static final class SafeFuture {
        public final Completer completer;
        public final AbstractResolvableFuture delegate = new AbstractResolvableFuture() {
        };

        public SafeFuture(Completer completer) {
            this.completer = completer;
        }
    }
}
