/*
 * Click handler for a generic error view that asks, in a non-cancelable alert, whether to open the
 * app settings. The positive button runs OpenAppSettingsAction for the same error view. The
 * negative button is given only a label here, with no action.
 */
package app.rating

import android.app.Activity
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.f_2

/**
 * Shows a dialog that offers to open the app settings.
 * */
class GoToSettingsClickListener(
        private val errorView: GenericErrorView
) : (View) -> Unit {
    override fun invoke(v: View) {
        // The result of f_2.b is cast to Activity. Any other result throws ClassCastException.
        val activity = f_2.b(errorView.context) as Activity
        AlertDialogBuilder(activity).run {
            setTitle(R.string.generic_error_view_alert_go_to_settings_title)
            setMessage(R.string.generic_error_view_alert_go_to_settings_description)
            setPositiveButton(R.string.generic_error_view_alert_go_to_settings_positive_btn)
            setPositiveAction(OpenAppSettingsAction(errorView))
            setNegativeButton(R.string.generic_error_view_alert_go_to_settings_negative_btn)
            cancelable = false
            show()
        }
    }
}
