/*
 * Holds at most one snapshot behind synchronized methods, so put, clear and get never interleave.
 * get wraps the current snapshot in an already completed, successful result whose value is null
 * when nothing is kept.
 */
package remoteconfig;

import configdata.ConfigSnapshot;
import tasks.PendingResult;

/**
 * Keeps one configuration (the last fetched or the active one); holds none until one is put.
 */
public final class ConfigCache {
    private ConfigSnapshot snapshot;

    public synchronized void put(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public synchronized void clear() {
        snapshot = null;
    }

    /** The configuration kept, or null when there is none. */
    public synchronized PendingResult<ConfigSnapshot> get() {
        return PendingResult.of(snapshot);
    }
}
