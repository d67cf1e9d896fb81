/*
 * Holds the arguments of one dispatch call so it can be run later as a Runnable, then passes them
 * unchanged to the service, with null as the last argument.
 */
package data.transactions;

public final class DispatchTask implements Runnable{
    public final ServiceHandler service;
    public final EventRecord first;
    public final EventRecord second;
    public final long timestamp;
    public final boolean forced;

    @Override
    public final void run() {
        // Fields are final and set only in the constructor, so each run repeats the same call.
        service.dispatch(first, second, timestamp, forced, null);
    }

    public DispatchTask(ServiceHandler service, EventRecord first, EventRecord second, long timestamp, boolean forced) {
        this.service = service;
        this.first = first;
        this.second = second;
        this.timestamp = timestamp;
        this.forced = forced;
    }
}
