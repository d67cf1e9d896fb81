/*
 * The result can be set once; a second setResult throws even with the same value, and the lock
 * keeps two racing setters from both succeeding.
 */
package tasks;

/** The outcome of some work: set once, by the work's owner. */
public class Task<TResult> {
    private TResult result;
    private boolean complete;

    public synchronized void setResult(TResult result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        this.complete = true;
    }
}
