/*
 * Wraps a Play services Task in a final field that ConfigCache, PendingResults and
 * ActivateContinuation read. of gives an already successful task, and continueOn chains a
 * continuation that returns another task. addListener attaches a success callback and returns this
 * for chaining.
 */
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import repository.RepositoryCallback;

/**
 * A result that may not be there yet, on a Play services {@link Task}.
 */
public final class PendingResult<T> {
    public final Task<T> task;

    public PendingResult(Task<T> task) {
        this.task = task;
    }

    /** A result that is there already. */
    public static <T> PendingResult<T> of(T value) {
        return new PendingResult<>(Tasks.forResult(value));
    }

    /** Once this completes, runs the continuation on the executor; its result is the one returned. */
    public <R> PendingResult<R> continueOn(Executor executor, Continuation<T, Task<R>> continuation) {
        // continueWithTask runs the continuation even when this task failed, so the continuation
        // must check the task, as ActivateContinuation does with isSuccessful.
        return new PendingResult<>(task.continueWithTask(executor, continuation));
    }

    /** Hands the result to the callback once this succeeds. */
    public PendingResult<T> addListener(RepositoryCallback callback) {
        // Only success reaches the callback; a failure goes unreported to it.
        task.addOnSuccessListener(callback::reportFlags);
        return this;
    }
}
