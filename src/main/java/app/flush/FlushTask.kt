/*
 * When triggered, this listener checks the session for appId only if the fetched settings allow
 * implicit logging and the UserSettings feature flag is enabled.
 */
package app.flush

import app.crash.shield.CrashShield
import sdk.UserSettings
import com.facebook.internal.FetchedAppSettings

class FlushTask(private val config: FetchedAppSettings?, private val appId: String) : EventTrigger.Listener {
    override fun onTrigger() {
        // A null config counts as not allowing local requests.
        val allowLocalRequests = config != null && config.supportsImplicitLogging()
        // The user setting counts as off while the crash guard has disabled UserSettings
        val userSettingEnabled = if (!CrashShield.isRegistered(UserSettings::class.java)) {
            // If initializing or reading the flag throws, the error is reported to CrashShield
            // against UserSettings and the flag counts as off.
            try {
                UserSettings.instance.initialize()
                UserSettings.featureFlag.isEnabled()
            } catch (e: Throwable) {
                CrashShield.reportCrash(e, UserSettings::class.java)
                false
            }
        } else {
            false
        }
        if (allowLocalRequests && userSettingEnabled) {
            SessionManager.checkSession(appId)
        }
    }

}
