/*
 * A plain record of upload scheduling. apply and reset store their argument. dispatch sets the
 * last dispatched upload and the attempt count under the scheduler's lock.
 */
package data.transactions;

/**
 * Keeps the analytics upload last applied and dispatched and when the timer was reset; the back
 * end that would send uploads is not built.
 */
public class TaskScheduler {
    public final MeasurementRuntime owner;
    public ServiceEvent applied;
    public ServiceEvent dispatched;
    public int attempts;
    public long resetTime;

    public TaskScheduler(MeasurementRuntime owner) {
        this.owner = owner;
    }

    public void apply(ServiceEvent task) {
        applied = task;
    }

    public void reset(long time, boolean notify) {
        resetTime = time;
    }

    public static void dispatch(TaskScheduler owner, ServiceEvent task, int count, long interval, boolean retry, boolean force) {
        synchronized (owner) {
            owner.dispatched = task;
            // A retry adds one to the attempts so far, and otherwise the count passed in replaces
            // it. For example, 2 attempts and a retry give 3, while count 1 without a retry gives
            // 1.
            owner.attempts = retry ? owner.attempts + 1 : count;
        }
    }
}
