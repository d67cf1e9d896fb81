/*
 * Shared by every analytics helper: one log, one settings object and an app id kept in a volatile
 * field, so all threads read its latest value.
 */
package data.transactions;

/**
 * What the analytics helpers share: the log, the settings and the id of the app being measured.
 */
public class MeasurementRuntime {
    private final MeasurementCore core;
    public final ConfigSettings config = new ConfigSettings();
    /** The measured app's id; null until known. */
    public volatile String appId;

    public MeasurementRuntime(MeasurementCore core) {
        this.core = core;
    }

    public MeasurementCore logger() {
        return core;
    }

    public Identity identity() {
        // Each call builds a new Identity that holds appId as it is at that moment. A later change
        // to appId does not reach it, and it holds null while the id is unknown.
        return new Identity(appId);
    }

    /** The measured app's identity. */
    public static final class Identity {
        private final String id;

        public Identity(String id) {
            this.id = id;
        }

        public String id() {
            return id;
        }
    }
}
