/*
 * Callback handed the finished task itself rather than its result.
 */
package tasks;

/** Hears when a task completes. */
public interface TaskCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
