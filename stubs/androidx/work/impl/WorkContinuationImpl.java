// Stand-in for WorkManager's WorkContinuationImpl: the requests of one enqueue call.
package androidx.work.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps String.valueOf each request, not WorkManager's request ids.
 */
public class WorkContinuationImpl {
    public static final String TAG = "WorkContinuationImpl";
    public final WorkManagerImpl scheduler;
    public final List workIds = new ArrayList();
    public boolean enqueued;

    public WorkContinuationImpl(WorkManagerImpl scheduler, List requests) {
        this.scheduler = scheduler;
        for (Object request : requests) {
            workIds.add(String.valueOf(request));
        }
    }
}
