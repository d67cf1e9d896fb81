/*
 * Records screen changes under a lock on this object, so previous, current and changedAt always
 * change together.
 */
package data.transactions;

/**
 * Keeps the screen the user moved to; the analytics back end that would report it is not built.
 */
public class ServiceHandler {
    public EventRecord previous;
    public EventRecord current;
    public long changedAt;

    public void dispatch(EventRecord from, EventRecord to, long timestamp, boolean forced, Object extra) {
        synchronized (this) {
            // Unless forced, moving to the same record object as current is ignored. A different
            // object with equal fields still counts as a change.
            if (!forced && to == current) return;
            previous = from;
            current = to;
            changedAt = timestamp;
        }
    }
}
