// Stand-in for WorkManagerImpl (merged under AppUtils): the executor enqueue runs on.
package androidx.work.impl;

import app.support.util.AppUtils;

import java.util.concurrent.Executor;

public abstract class WorkManagerImpl extends AppUtils {
    public Executor taskExecutor;
}
