// Stand-in for GMS TaskCompletionSource: completes its task with a result.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    private final Task task = new Task();

    public void setResult(Object result) {
        task.setResult(result);
    }
}
