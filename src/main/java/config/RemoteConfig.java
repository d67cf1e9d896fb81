/*
 * A source of settings, read by key as booleans or strings.
 */
package config;

/**
 * Remote configuration values by key.
 */
public interface RemoteConfig {
    boolean getBoolean(String key);

    String getString(String key);
}
