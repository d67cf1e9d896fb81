/*
 * Decides where the how-it-works screen leads once the user continues, by posting a navigation
 * event. Outside onboarding it posts nothing.
 */
package howitworks

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.auth.LaunchEvent
import app.biodata.LocationManager2
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import events.MutableLiveEvent
import navigation.ItemViewNavigation
import navigation.NavigationEvent

/**
 * The tutorial's way on when it is part of the onboarding: a user whose location is known goes to
 * discover; one without picks a location first.
 */
class HowDoesItWorkViewModel(
    private val locations: LocationManager2,
    private val isFromOnboarding: Boolean
) : ViewModel() {

    val navigationEvent = MutableLiveEvent<NavigationEvent>()

    /**
     * Example: during onboarding with no location, the event targets the location picker with
     * IS_ONBOARDING true; with a location, it targets the main screen with FORCE_SHOW_DISCOVER
     * under ACTION.
     */
    fun onContinue() {
        if (!isFromOnboarding) return
        navigationEvent.value = if (locations.hasLocation()) {
            ItemViewNavigation(MainActivity::class.java, bundleOf("ACTION" to LaunchEvent.FORCE_SHOW_DISCOVER))
        } else {
            ItemViewNavigation(LocationPickerActivity::class.java, bundleOf("IS_ONBOARDING" to true))
        }
    }
}
