// Stand-in for AbstractResolvableFuture.Failure: wraps the exception.
package com.google.android.gms.internal.play_billing;

public final class v1_2 {
    public final Throwable exception;

    public v1_2(Throwable exception) {
        this.exception = exception;
    }
}
