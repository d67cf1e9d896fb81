/*
 * Closes the dialog's popup, stores the tapped country in the dialog's state and shows its name,
 * in that order.
 */
package app.access.signup

import app.rating.CountryPopup
import com.app.tgtg.model.remote.Country

/** The country picker dialog's list: the tapped country becomes the chosen one. */
class CountryPopupListener(private val dialog: CountryPickerDialog) : CountryPopup.CountrySelectedListener {
    override fun onCountrySelected(country: Country) {
        dialog.popup?.dismiss()
        dialog.state.country = country
        dialog.showCountry(country)
    }
}
