/*
 * Decides where to send the user at startup by reading the current user from UserDataManager and
 * emitting a navigation on navigationEvents. Nothing is sent until routeUser is called, and each
 * call sends at most one event.
 */
package app.howitworks.listeners

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.auth.LaunchEvent
import app.biodata.UserDataManager
import navigation.ItemViewNavigation
import app.navigation.NavigationChannel
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity

class StartupRouteViewModel(val onboardingComplete: Boolean, val forceShow: Boolean) : ViewModel() {

    val navigationEvents = NavigationChannel()

    fun routeUser() {
        val user = UserDataManager.getInstance().user
        // A user with an email stays where they are unless forceShow is set. Otherwise
        // onboardingComplete picks between the onboarding location picker and the main screen's
        // discover view.
        if (user.email.isNullOrEmpty() || forceShow) {
            if (!onboardingComplete) {
                navigationEvents.send(
                    ItemViewNavigation(
                        clazz = LocationPickerActivity::class.java,
                        extras = bundleOf("IS_ONBOARDING" to true)
                    )
                )
            } else {
                navigationEvents.send(
                    ItemViewNavigation(
                        clazz = MainActivity::class.java,
                        extras = bundleOf("ACTION" to LaunchEvent.FORCE_SHOW_DISCOVER)
                    )
                )
            }
        }
    }
}
