/*
 * Shows a white, focusable popup that lists the display names of the countries passed in, sized to
 * wrap its content. Item clicks go to a DiscoverFilter built with this popup. The name list is
 * filled in the same order as countries, so row position i shows countries[i].
 */
package app.rating

import android.app.ActionBar
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

class CountryPopup : PopupWindow {

    interface CountrySelectedListener {
        fun onCountrySelected(country: Country)
    }

    var countries: ArrayList<Country>
    var listener: CountrySelectedListener

    constructor(
        context: Context?,
        countries: ArrayList<Country>,
        listener: CountrySelectedListener
    ): super(context) {
        this.countries = countries
        this.listener = listener
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.country_popup, null)

        setContentView(contentView)
        height = ActionBar.LayoutParams.WRAP_CONTENT
        width = ActionBar.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        elevation = 20.0f
        isFocusable = true
        val countryNames = ArrayList<String>()
        for (country in countries)
            // A missing displayName becomes an empty row instead of being skipped, which keeps row
            // positions aligned with countries.
            countryNames.add(country.displayName.orEmpty())
        // context is asserted non-null here, so a null context makes the constructor throw at this
        // point.
        val arrayAdapter: ArrayAdapter<String> = ArrayAdapter(context!!, R.layout.country_list_item, countryNames)
        contentView.findViewById<ListView>(R.id.countryList).setAdapter(arrayAdapter)
        contentView.findViewById<ListView>(R.id.countryList).setOnItemClickListener(DiscoverFilter(this))
    }
}
