// Stand-in for WorkManagerImpl (merged under AppUtils): the executor enqueue runs on.
package app.work;

import app.support.util.AppUtils;

import java.util.concurrent.Executor;

public abstract class WorkScheduler extends AppUtils {
    public Executor taskExecutor;
}
