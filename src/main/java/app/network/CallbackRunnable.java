/*
 * Each run calls exactly one callback method: onError if the task throws any Exception, otherwise
 * onResponse with the result.
 */
package app.network;

import java.util.concurrent.Callable;

/** Runs a task and hands its result, or its failure, to the callback. */
public final class CallbackRunnable<T> implements Runnable {
    private final ResponseCallback<T> callback;
    private final Callable<T> task;

    public CallbackRunnable(ResponseCallback<T> callback, Callable<T> task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void run() {
        T result;
        try {
            result = task.call();
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        // Called outside the try, so an exception thrown by onResponse is not passed to onError.
        callback.onResponse(result);
    }
}
