/*
 * Hides the e-mail screen's loading view by setting its visibility to GONE.
 */
package app.access.signup

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.access.EmailAccessActivity
import com.app.tgtg.customview.TGTGLoadingView

class HideLoadingAction(private val activity: EmailAccessActivity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<TGTGLoadingView>(R.id.loading).visibility = View.GONE
    }
}
