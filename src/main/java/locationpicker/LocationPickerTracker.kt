/*
 * Carries out the location picker's navigation for one Activity: opening the system location or
 * app-details settings, jumping to the main screen, or closing with a refresh result. Both
 * settings screens use request code 123, so the results cannot be told apart by code.
 */
package locationpicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.Settings
import app.auth.LaunchEvent
import app.auth.MainTab
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity

class LocationPickerTracker(
    private val activity: Activity
) : LocationSettingsNavigator {

    override fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activity.startActivityForResult(intent, 123)
    }

    override fun openAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + activity.packageName)
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        activity.startActivityForResult(intent, 123)
    }

    override fun navigateToMain() {
        // The null extras are cast to Parcelable? and String? so Kotlin can resolve a single
        // putExtra overload.
        val intent = Intent(activity, MainActivity::class.java)
            .putExtra("DESTINATION", MainTab.DEFAULT)
            .putExtra("ACTION", LaunchEvent.FORCE_SHOW_DISCOVER)
            .putExtra("FILTER", null as Parcelable?)
            .putExtra("TOKEN", null as String?)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        // finishAffinity closes this activity and those below it in the same task that share its
        // affinity.
        activity.finishAffinity()
    }

    override fun finishWithRefresh() {
        // The caller receives RESULT_OK with the boolean extra "refresh" set to true.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("refresh", true))
        activity.finish()
        activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
    }
}
