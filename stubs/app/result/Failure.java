// Stand-in for Kotlin's Result.Failure.
package app.result;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
