/*
 * A single accessor for the SharedPreferences that hold the analytics settings.
 */
package data.transactions;

import android.content.SharedPreferences;

/**
 * Gives the preferences the analytics settings are kept in.
 */
public interface PreferenceHost {
    SharedPreferences getPreferences();
}
