/*
 * Runs the country step of store signup. When the view is created it records the device locale and
 * feeds the sorted country list from the app settings into a LiveData that the picker's observer
 * watches. It also wires the debounced submit button and watches the view model's onboarded flag,
 * which ends the activity with RESULT_OK.
 */
package com.app.tgtg.activities.storesignup

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import alrivel.JoinNavHostFragment
import alrivel.SubmitCountryLambda
import app.biodata.AppSettingsManager
import app.checkout.listeners.SwitchObserver
import app.rating.CountryPopup
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import ui.debounce.setDebouncedClickListener
import java.util.Locale

/**
 * The join flow's step where the business picks the country of its store; submitting signs it
 * up (self-onboarding) and, once its store page exists, closes the flow.
 */
class StoreSignupCountryFragment : JoinNavHostFragment() {

    /** The country picker, built when the country list arrives. */
    @JvmField var countryPopup: CountryPopup? = null
    /**
     * Read-only alias of countryPopup; both always give the same object.
     */
    val dialogBuilder: CountryPopup? get() = countryPopup

    /** The field showing the chosen country; tapping it opens the picker. */
    @JvmField var countryText: TextView? = null
    val countryField: TextView? get() = countryText

    /**
     * Its observer is tied to viewLifecycleOwner, so the observer goes away with the view; a
     * recreated view observes again and is handed the current list.
     */
    private val countries = MutableLiveData<ArrayList<Country>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.store_signup_country, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        countryText = view.findViewById(R.id.tvCountry)
        // Sends the device locale as a BCP 47 tag, e.g. en-US.
        viewModel.locale = Locale.getDefault().toLanguageTag()
        // Registered before the value is set; LiveData hands the value to this observer once the
        // view lifecycle is active.
        countries.observe(viewLifecycleOwner, SwitchObserver(this, 4))
        countries.value = AppSettingsManager.instance.settings.sortedCountries
        view.findViewById<View>(R.id.btnSubmit).setDebouncedClickListener { SubmitCountryLambda(this).invoke() }
        viewModel.onboarded.observe(viewLifecycleOwner) { signedUp ->
            if (signedUp) {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }
    }
}
