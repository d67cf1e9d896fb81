/*
 * Persists a single order id in the app's shared preferences.
 */
package app.order.ui

import app.biodata.AppSettings2

/** Order state kept for the app: the order last found not collected in its window. */
object OrderSettings {
    var unredeemedOrderId: String?
        get() = AppSettings2.appsettings.getString("unredeemedOrderId", null)
        set(value) {
            // Writing null removes the key; apply writes to disk in the background.
            AppSettings2.appsettings.edit().putString("unredeemedOrderId", value).apply()
        }
}
