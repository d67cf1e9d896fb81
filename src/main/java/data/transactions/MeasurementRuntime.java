package data.transactions;

/**
 * What the analytics helpers share: for now, the log.
 */
public class MeasurementRuntime {
    private final MeasurementCore core;

    public MeasurementRuntime(MeasurementCore core) {
        this.core = core;
    }

    public MeasurementCore logger() {
        return core;
    }
}
