/*
 * On a tap, closes the activity's popup, stores the country on the activity's view model, then
 * calls setupCountryPopup with that same country.
 */
package app.access.signup

import app.rating.CountryPopup
import com.app.tgtg.activities.access.TermsAccessActivity
import com.app.tgtg.model.remote.Country

/** The terms screen's country picker: the chosen country becomes the sign-up country. */
class CountrySelectedListener(private val activity: TermsAccessActivity) : CountryPopup.CountrySelectedListener {
    override fun onCountrySelected(country: Country) {
        activity.countryPopup?.dismiss()
        activity.viewModel.country = country
        activity.setupCountryPopup(country)
    }
}
