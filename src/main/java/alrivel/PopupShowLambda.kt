/*
 * Shows the fragment's country popup anchored to the clicked view, doing nothing when the popup
 * has not been built.
 */
package alrivel

import android.view.View
import com.app.tgtg.activities.storesignup.StoreSignupCountryFragment

class PopupShowLambda(private val fragment: StoreSignupCountryFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val countryPopup = fragment.dialogBuilder
        if (countryPopup != null) {
            countryPopup.showAtLocation(view, 17, 0, 0)
        }
    }
}
