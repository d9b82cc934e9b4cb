// Stand-in for GMS Continuation: turns a finished task into the next result.
package app.tasks;

public interface TaskContinuation {
    Object then(TaskResult task);
}
