package data.transactions;

/**
 * The link to the analytics service; used only on the thread that created it.
 */
public class EventUploader {
    public final MeasurementRuntime runtime;
    private final Thread owner = Thread.currentThread();
    private volatile boolean connected;

    public EventUploader(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public void checkThread() {
        if (Thread.currentThread() != owner) {
            throw new IllegalStateException("Call expected from the uploader's own thread");
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }
}
