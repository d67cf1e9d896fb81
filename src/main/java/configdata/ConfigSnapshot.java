/*
 * Holds one fetched configuration, frozen at construction.
 */
package configdata;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One remote configuration as fetched: its values by key and when it was fetched.
 */
public final class ConfigSnapshot {
    public final Map<String, String> values;
    public final long fetchTimeMillis;

    public ConfigSnapshot(Map<String, String> values, long fetchTimeMillis) {
        // The map is copied before it is wrapped, so later changes to the caller's map never show
        // here and the snapshot's map cannot be changed.
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
        this.fetchTimeMillis = fetchTimeMillis;
    }
}
