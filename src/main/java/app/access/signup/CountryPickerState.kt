/*
 * A single mutable holder that the dialog and its list listener share.
 */
package app.access.signup

import com.app.tgtg.model.remote.Country

/** What the country picker dialog holds: the chosen country, null until one is known. */
class CountryPickerState {
    @JvmField var country: Country? = null
}
