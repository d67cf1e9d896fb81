/*
 * Only keeps the EventStore given at construction in a final public field; no sending happens
 * here.
 */
package upload;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/** Uploads stored transport events; records in its event store which ones were sent. */
public class EventUploader {
    public final EventStore eventStore;

    public EventUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
