/*
 * All three long keys are one shared instance, so a comparison between them by identity succeeds.
 * The long keys default to 0 and FLAG to false.
 */
package data.transactions;

/**
 * The measurement settings the code reads; DEFAULT and active are other names of DEFAULT_KEY.
 */
public final class ConfigKeys {
    public static final ConfigKey<Long> DEFAULT_KEY = new ConfigKey<>("measurement.config.default", 0L);
    public static final ConfigKey<Long> DEFAULT = DEFAULT_KEY;
    public static final ConfigKey<Long> active = DEFAULT_KEY;
    public static final ConfigKey<Boolean> FLAG = new ConfigKey<>("measurement.config.flag", false);

    private ConfigKeys() {
    }
}
