package scheduling;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The Rx scheduler for blocking I/O work.
 */
public final class IoScheduler {
    public static final Scheduler INSTANCE = Schedulers.io();

    private IoScheduler() {
    }
}
