// Stand-in for WorkManager's EnqueueRunnable: marks the chain enqueued.
package androidx.work.impl.utils;

import androidx.work.impl.WorkContinuationImpl;

public class EnqueueRunnable implements Runnable {
    private final WorkContinuationImpl chain;

    public EnqueueRunnable(WorkContinuationImpl chain) {
        this.chain = chain;
    }

    @Override
    public void run() {
        // Only flags the chain; WorkManager also stores and schedules the work.
        chain.enqueued = true;
    }
}
