/*
 * Click handler that asks LocationManager2 to request the location permission for the activity
 * resolved from the error view's context. The cast throws ClassCastException if that is not an
 * Activity.
 */
package app.rating

import android.app.Activity
import android.view.View
import app.biodata.LocationManager2
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.f_2

/**
 * Requests the location permission from the hosting activity.
 * */
class PermissionRequestAction(private val errorView: GenericErrorView) : (View) -> Unit {
    override fun invoke(v: View) {
        val activity = f_2.b(errorView.context) as Activity
        LocationManager2.getInstance(errorView.context).requestPermission(activity)
    }
}
