/*
 * Pairs a setting name with a typed default, and ConfigSettings returns that default for every
 * lookup.
 */
package data.transactions;

/**
 * One measurement setting: its name and the value it has when nothing overrides it.
 */
public final class ConfigKey<T> {
    public final String name;
    public final T defaultValue;

    public ConfigKey(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
