// Stand-in for GMS TaskCompletionSource: a is the task it completes.
package e5;

import app.tasks.TaskResult;

public class e_2 {
    public final TaskResult a = new TaskResult();
}
