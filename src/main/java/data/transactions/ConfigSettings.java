/*
 * Every lookup returns the key's default, and appId is never consulted.
 */
package data.transactions;

/**
 * Measurement settings per app id. No remote configuration reaches the app, so every setting has
 * its default.
 */
public class ConfigSettings {
    public <T> T getFlag(String appId, ConfigKey<T> key) {
        return key.defaultValue;
    }
}
