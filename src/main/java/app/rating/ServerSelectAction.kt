package app.rating

import app.biodata.AppSettings2
import app.biodata.AppSettingsManager
import android.widget.Toast
import app.api.ApiClient
import prefs.putString

/**
 * Applies the server chosen in a [ServerPicker]:
 *
 * writes the server JSON into settings, clears the cached [ApiClient]
 * instance and environment, sets the new current server, switches the
 * application id depending on `production`, clears the cached app
 * settings, shows a "Welcome to" toast on the picker's activity, then
 * dismisses the popup.
 */
class ServerSelectAction(private val window: ServerPicker) : Function0<Unit> {
    override fun invoke() {
        val server = window.getSelectedServer()
        if (server != null) {
            // Persists the choice first so the selected server survives a restart.
            AppSettings2.appsettings.putString("currentServer", server.toJson())

            // Clearing the cached client and environment forces the next use to rebuild them
            // against the new server.
            ApiClient.instance = null
            ApiClient.environment = null
            ApiClient.currentServer = server

            val appId = if (server.production) {
                "YOUR_PRODUCTION_APP_ID"
            } else {
                "YOUR_DEBUG_APP_ID"
            }
            // The application id must match the production flag of the chosen server.
            com.facebook.FacebookSdk.setApplicationId(appId)

            AppSettingsManager.Companion.instance.appSettings = null

            Toast.makeText(
                window.activity,
                "Welcome to ${server.name}",
                Toast.LENGTH_LONG,
            ).show()
        }

        // Dismisses even when nothing is selected; popup must be non-null here.
        window.popup!!.dismiss()
    }
}
