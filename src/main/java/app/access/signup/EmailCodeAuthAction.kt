/*
 * Action for the e-mail code screen. It stops the screen's auth polling, then asks the view
 * model's navigator to open the e-mail entry screen flagged as launched from the auth screen.
 */
package app.access.signup

import com.app.tgtg.activities.access.EmailAccessActivity
import com.app.tgtg.activities.access.EmailCodeAccessActivity
import com.app.tgtg.services.user.AuthPolling
import navigation.ItemViewNavigation as NavigationRequest

class EmailCodeAuthAction(private val activity: EmailCodeAccessActivity) : () -> Unit {
    override fun invoke() {
        // Polling is stopped before navigating so it does not keep running after the screen is
        // left.
        AuthPolling.stopPolling(activity)
        val viewModel = activity.viewModel
        // The origin is always the email screen here; the landing case does nothing
        when ("email") {
            "email" -> viewModel.navigator.send(
                    NavigationRequest(
                            EmailAccessActivity::class.java,
                            null,
                            false,
                            false,
                            true,
                            launchedFromAuthScreen = true
                    )
            )
            "landing" -> {
            }
        }
    }
}
