// Stand-in for datatransport's SafeLoggingExecutor: runs tasks on the executor it wraps.
package com.google.android.datatransport.runtime;

import java.util.concurrent.Executor;

public final class SafeLoggingExecutor implements Executor {
    public final int kind;
    private final Executor delegate;

    public SafeLoggingExecutor(int kind, Executor delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        // Unlike the real executor, task exceptions are not caught and logged.
        delegate.execute(command);
    }
}
