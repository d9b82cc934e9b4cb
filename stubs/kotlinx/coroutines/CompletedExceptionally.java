// Stand-in for kotlinx.coroutines CompletedExceptionally.
package kotlinx.coroutines;

public class CompletedExceptionally {
    public final Throwable cause;

    /**
     * The handled flag is ignored here, while kotlinx keeps it.
     */
    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
    }
}
