package app.image;

import app.concurrent.MainThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The app's executors: one background thread for decoding, filtering and saving, and the main thread.
public class AppExecutors {
    public static AppExecutors instance;

    /**
     * With one thread, background jobs run one at a time in submit order, so a save queued after a
     * decode waits for it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Executor mainThread = new MainThreadExecutor();

    /**
     * synchronized so two threads cannot each create an instance.
     */
    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }
}
