package app.auth;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the carrier SDK's task dispatcher (written for this project): runs carrier tasks
 * one at a time on a background (daemon) thread.
 */
public final class Dispatcher {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "carrier-tasks");
        thread.setDaemon(true);
        return thread;
    });

    private Dispatcher() {
    }

    public static void dispatch(Runnable task) {
        EXECUTOR.execute(task);
    }
}
