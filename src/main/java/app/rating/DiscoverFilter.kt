/*
 * Item-click listener for the country popup's list.
 */
package app.rating

import android.view.View
import android.widget.AdapterView

/** Hands the country tapped in the country popup's list to the popup's listener. */
class DiscoverFilter(private val popup: CountryPopup) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes countries directly, so the list must show the countries in that order.
        popup.listener.onCountrySelected(popup.countries[position])
    }
}
