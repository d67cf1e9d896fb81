/*
 * Ties a service binding to its uploader. The flag is volatile, so other threads see an attempt
 * start or end.
 */
package data.transactions;

/** The binding of an {@link EventUploader} to the analytics service. */
public class ServiceConnection {
    public final EventUploader uploader;
    /** Whether a connection attempt is under way. */
    public volatile boolean connected;

    public ServiceConnection(EventUploader uploader) {
        this.uploader = uploader;
    }
}
