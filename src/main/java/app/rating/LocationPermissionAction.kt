/*
 * Click action that asks the activity hosting the given error view for fine location permission,
 * then records in the app settings that the request was made.
 */
package app.rating

import android.Manifest
import android.app.Activity
import android.view.View
import app.biodata.AppSettings
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager
import androidx.core.app.ActivityCompat as PermissionRequests

internal class LocationPermissionAction(
    private val view: GenericErrorView
) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        val activity = FragmentComponentManager.findActivity(view.context) as Activity
        PermissionRequests.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 201)
        AppSettings.setLocationRequested(true)
    }
}
