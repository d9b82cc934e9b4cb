// Stand-in for a GMS Task: completes once with a result, an exception, or as canceled.
package com.google.android.gms.tasks;

public class Task {
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        // A second completion overwrites here; GMS throws.
        result = value;
        complete = true;
    }

    public void setException(Exception error) {
        exception = error;
        complete = true;
    }
}
