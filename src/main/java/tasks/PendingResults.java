/*
 * Collects the tasks of any number of results in order and waits on them with
 * Tasks.whenAllComplete; with no results it completes at once with an empty list.
 */
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/**
 * Helpers for several {@link PendingResult}s.
 */
public final class PendingResults {
    private PendingResults() {
    }

    /** Completes once all the given results have completed, successfully or not. */
    public static PendingResult<List<Task<?>>> combine(PendingResult<?>... results) {
        Task<?>[] tasks = new Task<?>[results.length];
        for (int i = 0; i < results.length; i++) {
            tasks[i] = results[i].task;
        }
        // Unlike whenAllSuccess, one failed input does not fail the combined task; its result
        // lists the same tasks.
        return new PendingResult<>(Tasks.whenAllComplete(tasks));
    }
}
