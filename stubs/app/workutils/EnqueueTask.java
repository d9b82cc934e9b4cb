// Stand-in for WorkManager's EnqueueRunnable: marks the chain enqueued.
package app.workutils;

import app.work.WorkChain;

public class EnqueueTask implements Runnable {
    private final WorkChain chain;

    public EnqueueTask(WorkChain chain) {
        this.chain = chain;
    }

    @Override
    public void run() {
        chain.enqueued = true;
    }
}
