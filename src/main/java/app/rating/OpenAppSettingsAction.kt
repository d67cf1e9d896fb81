/*
 * Opens the system details screen for this app's package so the user can change its settings. The
 * screen is started for a result from the activity hosting the given error view.
 */
package app.rating

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager

internal class OpenAppSettingsAction(
    private val view: GenericErrorView
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", view.context.packageName, null)
        }
        val activity = FragmentComponentManager.findActivity(view.context) as Activity
        activity.startActivityForResult(intent, 223)
    }
}
