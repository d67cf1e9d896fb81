/*
 * Click handler for the Facebook option on the sign-up options screen. With a network connection
 * it hands the choice to the view model; otherwise it shows a short toast saying the internet
 * cannot be reached.
 */
package app.access.signup

import android.view.View
import android.widget.Toast
import app.auth.isNetworkConnected
import com.app.tgtg.R
import com.app.tgtg.activities.access.SignUpOptionsActivity

class FacebookLoginClickListener
constructor(private val activity: SignUpOptionsActivity) :
        (View) -> Unit {
    override fun invoke(v: View) {
        if (activity.isNetworkConnected()) {
            activity.viewModel.onLandingContinue("Facebook")
        } else {
            // Nothing else changes on this path, so loginType keeps its earlier value.
            Toast.makeText(
                    activity, activity.resources
                    .getText(
                            R.string
                                    .generic_error_unable_to_connect_to_internet_please_try_again_later
                    ),
                    Toast.LENGTH_SHORT
            )
                    .show()
        }
    }
}
