/*
 * Stores a country picked in the popup on the fragment's view model and, when the country field
 * exists, shows the country's display name in it.
 */
package alrivel

import app.rating.CountryPopup
import com.app.tgtg.activities.storesignup.StoreSignupCountryFragment
import com.app.tgtg.model.remote.Country

class CountryPickedListener(private val fragment: StoreSignupCountryFragment) : CountryPopup.CountrySelectedListener {
    override fun onCountrySelected(selectedCountry: Country) {
        if (selectedCountry != null) {
            fragment.viewModel.selectedCountry = selectedCountry
            val countryField = fragment.countryField
            if (countryField != null) {
                countryField.setText(selectedCountry.displayName)
            }
        }
    }
}
