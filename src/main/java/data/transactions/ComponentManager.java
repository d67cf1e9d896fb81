/*
 * Tracks how many analytics components exist and how many have finished initializing. Its checks
 * throw IllegalStateException while that count is incomplete.
 */
package data.transactions;

/**
 * Owns the analytics components; it is ready once every component it created is initialized.
 */
public class ComponentManager {
    public final MeasurementRuntime runtime;
    public int componentCount;
    public int initializedCount;
    public DataStore store;

    public ComponentManager(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public void checkReady() {
        // Any mismatch fails, in either direction: 2 of 3 throws, and so would 4 of 3.
        if (initializedCount != componentCount) {
            throw new IllegalStateException("Not all components initialized: " + initializedCount + " of " + componentCount);
        }
    }

    /**
     * A missing component is reported first, before its initialized flag is read.
     */
    public static void requireInitialized(InitializableComponent component) {
        if (component == null) throw new IllegalStateException("Component not created");
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }
}
