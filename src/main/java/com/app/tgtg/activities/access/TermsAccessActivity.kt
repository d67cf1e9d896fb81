/*
 * Shows the loading view and asks the view model for the country list; BucketObserver receives it.
 * setupCountryPopup displays the chosen country and binds its terms links. Ticking the terms
 * enables continue, which sends a sign-up request for the stored email and country. The loading
 * view hides on an error or on a result.
 */
package com.app.tgtg.activities.access

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import app.access.signup.AccessEvent
import app.access.signup.AccessViewModel
import app.access.signup.BucketObserver
import app.access.signup.LiveDataDispatcher
import app.biodata.AppSettingsManager
import app.biodata.LocationManager2
import app.rating.CountryPopup
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import events.EventObserver
import ui.debounce.setDebouncedClickListener

/**
 * A new address signs up here: the user picks a country, accepts its terms and privacy policy,
 * and the server mails a code to confirm the address.
 */
class TermsAccessActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val FLAGS = 0
    }

    /**
     * Built lazily; location availability is read only on first use.
     */
    val viewModel by viewModels<AccessViewModel> {
        AccessViewModel.AccessViewModelFactory(LocationManager2.getInstance(this).isLocationAvailable())
    }

    /**
     * Null until it is assigned; while it is null, tapping the country row shows nothing.
     */
    @JvmField var countryPopup: CountryPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.terms_access_view)
        viewModel.email = intent.getStringExtra("email")

        val terms = findViewById<TermsConsentView>(R.id.termsConsent)
        val btnContinue = findViewById<Button>(R.id.btnContinue)
        // The button follows the checkbox on every change; its state before the first change comes
        // from the layout.
        terms.onChecked = { accepted -> btnContinue.isEnabled = accepted }
        findViewById<TextView>(R.id.tvCountry).setDebouncedClickListener { countryPopup?.showAsDropDown(it) }
        findViewById<ImageButton>(R.id.btnBack).setDebouncedClickListener { onBackPressed() }

        viewModel.countries.observe(this, BucketObserver(this, 0))
        viewModel.errorLiveData.observe(this, EventObserver {
            findCachedView(R.id.loading)!!.visibility = View.GONE
            // Every error shows the same generic message, whatever the error carries.
            showError(R.string.generic_err_undefined_error)
        })
        viewModel.navigator.observe(this, LiveDataDispatcher(this, 0))
        viewModel.resultLiveData.observe(this, EventObserver { result ->
            findCachedView(R.id.loading)!!.visibility = View.GONE
            if (result.type == AccessEvent.STATUS_CHANGE) result.errorCode?.let { showError(it) }
        })

        btnContinue.setDebouncedClickListener {
            // Without an email or a chosen country, the tap does nothing and no loading is shown.
            val email = viewModel.email ?: return@setDebouncedClickListener
            val country = viewModel.country ?: return@setDebouncedClickListener
            findCachedView(R.id.loading)!!.visibility = View.VISIBLE
            // The newsletter is asked for at once where the country needs no separate opt-in.
            val newsletter = !AppSettingsManager.getInstance().shouldPromptForCountry(country.iso.orEmpty())
            // countryId takes iso as it is, which may be null, while the opt-in check above used
            // an empty string in its place.
            viewModel.repository.signUpByEmail(
                viewModel,
                SignUpByEmailRequest(email = email, countryId = country.iso, newsletterOptIn = newsletter)
            )
        }

        // Shown while the country list loads; of the observers here, only the error and result
        // observers hide it.
        findCachedView(R.id.loading)!!.visibility = View.VISIBLE
        viewModel.loadCountryList()
    }

    /** Shows the chosen country and its terms; the terms have to be accepted again. */
    fun setupCountryPopup(country: Country?) {
        val terms = findViewById<TermsConsentView>(R.id.termsConsent)
        // A null country brings back the choose-country prompt, and the terms view then holds a
        // null country with no links applied.
        findViewById<TextView>(R.id.tvCountry).text = country?.displayName ?: getString(R.string.terms_choose_country)
        terms.country = country
        if (country != null) {
            // A missing terms or privacy URL is passed as an empty string.
            terms.applyLinkedTerms(this, R.string.terms_agree_terms_and_conditions, country.termsUrl.orEmpty(), country.privacyUrl.orEmpty())
        }
    }
}
