/*
 * Builds its layout in code: a vertical column with the country text and a loading view. The popup
 * is set from outside and shown when the text is tapped; showCountry writes the chosen name, and
 * state keeps the chosen country.
 */
package app.access.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.rating.CountryPopup
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.Country

/**
 * A dialog for picking a country: it shows a spinner until the country list arrives (kind 1 of
 * RefreshObserver), then the preselected country; tapping it opens the list.
 */
class CountryPickerDialog : DialogFragment() {
    @JvmField var popup: CountryPopup? = null
    val state = CountryPickerState()
    /**
     * Kept so that showCountry can write to it; it is null before onCreateView, and then
     * showCountry does nothing.
     */
    private var countryText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).also { text ->
                countryText = text
                // Until popup is set, a tap does nothing.
                text.setOnClickListener { popup?.showAsDropDown(it) }
            })
            addView(TGTGLoadingView(context, null).apply { id = R.id.loading })
        }
    }

    /**
     * Returns null before the view exists or after it is destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    fun showCountry(country: Country?) {
        // A null country shows the choose-a-country prompt.
        countryText?.text = country?.displayName ?: getString(R.string.terms_choose_country)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
