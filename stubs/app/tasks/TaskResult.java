// Stand-in for a GMS Task: completes once with a result, an exception, or as canceled.
package app.tasks;

public class TaskResult {
    public boolean complete;
    public boolean canceled;
    private Object result;
    private Exception exception;

    public boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        result = value;
        complete = true;
    }

    public void setException(Exception error) {
        exception = error;
        complete = true;
    }
}
