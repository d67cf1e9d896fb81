// Stands in for the Facebook SDK's user settings internals (facebook-core 12.0.1 keeps UserSettingsManager internal); hands on to FacebookSdk's public getter.
package sdk;

import com.facebook.FacebookSdk;

public final class UserSettings {
    public static final UserSettings instance = new UserSettings();
    public static final Setting featureFlag = new Setting();

    private UserSettings() {
    }

    /** The SDK loads its user settings itself the first time a getter reads one. */
    public void initialize() {
    }

    public static final class Setting {
        private Setting() {
        }

        public boolean isEnabled() {
            return FacebookSdk.getCodelessSetupEnabled();
        }
    }
}
