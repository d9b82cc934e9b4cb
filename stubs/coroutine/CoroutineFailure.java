// Stand-in for kotlinx.coroutines CompletedExceptionally.
package coroutine;

public class CoroutineFailure {
    public final Throwable cause;

    public CoroutineFailure(Throwable cause, boolean handled) {
        this.cause = cause;
    }
}
