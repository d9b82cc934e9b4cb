// Stand-in for WorkManager's WorkContinuationImpl: the requests of one enqueue call.
package app.work;

import java.util.ArrayList;
import java.util.List;

public class WorkChain {
    public static final String TAG = "WorkContinuationImpl";
    public final WorkScheduler scheduler;
    public final List workIds = new ArrayList();
    public boolean enqueued;

    public WorkChain(WorkScheduler scheduler, List requests) {
        this.scheduler = scheduler;
        for (Object request : requests) {
            workIds.add(String.valueOf(request));
        }
    }
}
