/*
 * A component whose queries return an immutable empty list for any arguments, and whose initialize
 * hook returns false.
 */
package data.transactions;

import java.util.Collections;
import java.util.List;

/**
 * Stored analytics entries and records by app, event and extra. No analytics service runs in this
 * build, so nothing is stored and every query finds nothing.
 */
public class DataStore extends InitializableComponent {
    public DataStore(ComponentManager componentManager) {
        super(componentManager);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    /**
     * The arguments are ignored. The returned list is immutable, so a caller that adds to it gets
     * UnsupportedOperationException.
     */
    public List<Object> queryEntries(String appName, String eventName, String extra) {
        return Collections.emptyList();
    }

    public List<Object> queryRecords(String appName, String eventName, String extra) {
        return Collections.emptyList();
    }
}
