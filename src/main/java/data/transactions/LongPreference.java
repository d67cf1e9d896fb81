/*
 * Wraps one long value stored in the host's SharedPreferences under a fixed key. getValue reads
 * the stored value lazily and falls back to the default, and setValue writes the value and updates
 * the in-memory copy together.
 */
package data.transactions;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class LongPreference {
    public final PreferenceHost owner;
    public final String key;
    public final long defaultValue;
    public boolean initialized;
    public long cachedValue;

    public LongPreference(PreferenceHost preferenceHost, String key, long defaultValue) {
        this.owner = preferenceHost;
        // A null or empty key is rejected when the object is built rather than on the first read
        // or write.
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    // Reads the stored value only once and serves the cached copy afterwards.
    public final long getValue() {
        if (!initialized) {
            initialized = true;
            cachedValue = owner.getPreferences().getLong(key, defaultValue);
        }
        return cachedValue;
    }

    public final void setValue(long value) {
        SharedPreferences.Editor editor = owner.getPreferences().edit();
        editor.putLong(key, value);
        // apply() updates SharedPreferences in memory at once and writes to disk in the
        // background. A later getValue in this process therefore matches the cache, even before
        // the first read has run.
        editor.apply();
        cachedValue = value;
    }
}
