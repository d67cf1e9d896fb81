/*
 * Names one upload. TaskScheduler keeps the last upload applied and the last one dispatched.
 */
package data.transactions;

/**
 * An analytics upload to run, by name.
 */
public class ServiceEvent {
    public final String name;

    public ServiceEvent(String name) {
        this.name = name;
    }
}
