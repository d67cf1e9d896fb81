/*
 * Suspending contract for saving and loading string values and saving BioData events.
 */
package app.biodata

import app.biodata.model.BioData

interface SettingsStore {
    suspend fun saveValue(value: String)
    suspend fun loadValue(key: String): String?
    suspend fun saveEvent(event: BioData)

}
