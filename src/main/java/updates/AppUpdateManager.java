/*
 * Exposes a monitor object, lock, and a mutable listeners field that stays null until assigned.
 */
package updates;

/** Holds the tasks waiting for an app update request; the listeners are null until one is made. */
public class AppUpdateManager {
    public final Object lock = new Object();
    public UpdateListeners listeners;
}
