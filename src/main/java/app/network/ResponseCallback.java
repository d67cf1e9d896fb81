/*
 * CallbackRunnable calls exactly one of these two methods per task run.
 */
package app.network;

/** Gets the outcome of one asynchronous exchange: the reply, or what went wrong. */
public interface ResponseCallback<T> {
    void onResponse(T response);

    void onError(Exception error);
}
