/*
 * Base state for the analytics helpers: the shared runtime and an int kind, both fixed at
 * construction.
 */
package data.transactions;

/**
 * Base of the analytics helpers: the shared runtime and the helper's kind.
 */
public class ServiceBase {
    public final MeasurementRuntime runtime;
    public final int kind;

    public ServiceBase(MeasurementRuntime runtime, int kind) {
        this.runtime = runtime;
        this.kind = kind;
    }
}
