package app.biodata

import app.events.SettingsEvent

/**
 * All calls suspend, so implementations may do storage work off the caller's thread.
 */
interface SettingsStore {
    suspend fun saveValue(value: String)
    suspend fun loadValue(key: String): String?
    suspend fun saveEvent(event: SettingsEvent)

}
