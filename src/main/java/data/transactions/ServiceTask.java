/*
 * Lets a timeout handler run anywhere a Runnable is accepted: run only calls onTimeout.
 */
package data.transactions;

/**
 * A task that runs onTimeout when its time has come.
 */
public abstract class ServiceTask implements Runnable {
    public final ServiceCallback callback;

    public ServiceTask(ServiceCallback callback) {
        this.callback = callback;
    }

    public abstract void onTimeout();

    @Override
    public void run() {
        onTimeout();
    }
}
