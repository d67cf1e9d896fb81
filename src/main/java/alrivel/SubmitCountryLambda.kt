/*
 * Starts country submission: it posts a loading event on the view model, then launches its
 * suspending submit in viewModelScope, so invoke returns without waiting.
 */
package alrivel

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.storesignup.StoreSignupCountryFragment
import events.Event
import kotlinx.coroutines.launch

class SubmitCountryLambda(private val fragment: StoreSignupCountryFragment) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.loadingState.value = Event(true)
        viewModel.selectedCountry?.iso
        viewModel.viewModelScope.launch { viewModel.submitSelectedCountry() }
    }
}
