package app.background;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Runs under the worker's lock and either calls the worker's {@code i()} or passes
 * {@code callback} on to the worker's {@code i}.
 */
public class StopWorkRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final eg.a callback;

    public StopWorkRunnable(ConstraintTrackingWorker worker, eg.a callback) {
        this.worker = worker;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Both the check of h and the call on i happen under worker.g, so the branch taken cannot
        // change between reading h and acting on it.
        synchronized (worker.g) {
            if (worker.h) {
                worker.i();
            } else {
                worker.i.l(callback);
            }
        }
    }
}
