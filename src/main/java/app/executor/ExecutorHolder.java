/*
 * Holds the executors the app hands out: one that runs work on the main thread, and a wrapper
 * around an executor the caller supplies.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import tasks.WrappedExecutor;

public class ExecutorHolder implements AnalyticsTracker {

    /**
     * Bound to the main looper, so posted tasks run on the UI thread in the order they were
     * posted.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Posts every task to the main thread.
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    public final WrappedExecutor dispatcher;

    public ExecutorHolder(Executor executor){
        dispatcher = new WrappedExecutor(executor);
    }

}
