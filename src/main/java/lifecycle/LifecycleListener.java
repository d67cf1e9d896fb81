/*
 * Implementations register a Lifecycle through start and remove that same instance through stop.
 */
package lifecycle;

/** A lifecycle that listeners join (start) and leave (stop). */
public interface LifecycleListener {
    void start(Lifecycle listener);

    void stop(Lifecycle listener);
}
