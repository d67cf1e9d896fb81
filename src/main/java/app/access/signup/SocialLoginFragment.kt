/*
 * Wires the sign-in screen: the terms check gates the continue button, the country list from the
 * shared view model builds a popup and a starting country, and continue starts the chosen
 * provider's flow with a listener bound to the view model. showCountry keeps the view model's
 * country, the label and the terms text in step.
 */
package app.access.signup

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.auth.findCountry
import app.biodata.LocationManager2
import app.rating.CountryPopup
import app.services.user.FacebookLoginHelper
import app.services.user.GoogleSignInHelper
import com.app.tgtg.R
import com.app.tgtg.activities.access.TermsConsentView
import com.app.tgtg.model.remote.Country
import com.facebook.login.widget.LoginButton
import ui.debounce.setDebouncedClickListener

/**
 * Signing in with Google or Facebook, as the view model's login type says. A new user picks a
 * country and accepts its terms first; the provider's sign-in then starts, and its token signs
 * the user in (or up, in that country).
 */
class SocialLoginFragment : Fragment(R.layout.social_login_fragment) {

    /**
     * Scoped to the activity, so every fragment of the access flow shares this instance; the
     * factory, with its location flag, is used only when the instance is first created.
     */
    private val viewModel: AccessViewModel by activityViewModels {
        AccessViewModel.AccessViewModelFactory(LocationManager2.getInstance(requireContext()).isLocationAvailable())
    }
    /**
     * Null until the country list arrives, so a tap on the country before then does nothing.
     */
    private var countryPopup: CountryPopup? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val terms = view.findViewById<TermsConsentView>(R.id.termsConsent)
        val tvCountry = view.findViewById<TextView>(R.id.tvCountry)
        val btnContinue = view.findViewById<Button>(R.id.btnContinue)
        terms.onChecked = { accepted -> btnContinue.isEnabled = accepted }
        tvCountry.setDebouncedClickListener { countryPopup?.showAsDropDown(it) }

        // Each new list replaces the popup and resets the country to the one findCountry picks for
        // this context, overriding any earlier choice.
        viewModel.countries.observe(viewLifecycleOwner) { countries ->
            countryPopup = CountryPopup(requireContext(), countries, object : CountryPopup.CountrySelectedListener {
                override fun onCountrySelected(country: Country) {
                    countryPopup?.dismiss()
                    showCountry(view, country)
                }
            })
            showCountry(view, findCountry(requireContext(), countries))
        }
        // Requested after the observer is in place; LiveData hands its latest value to the
        // observer whenever the observer becomes active.
        viewModel.loadCountryList()

        btnContinue.setDebouncedClickListener {
            // Any login type other than Facebook takes the Google path.
            if (viewModel.loginType == LoginType.FACEBOOK_USER) {
                val button = view.findViewById<LoginButton>(R.id.facebookLogin)
                val helper = FacebookLoginHelper(button)
                // The listener and the helper are set up before the click starts the button's
                // login flow.
                helper.listener = FacebookLoginListener(viewModel)
                viewModel.facebookLogin = helper
                button.performClick()
            } else {
                val helper = GoogleSignInHelper(requireActivity())
                helper.listener = GoogleLoginListener(viewModel)
                viewModel.googleLogin = helper
                // The result comes back to the activity under request code 4321.
                requireActivity().startActivityForResult(helper.signInClient.signInIntent, 4321)
            }
        }
    }

    private fun showCountry(view: View, country: Country?) {
        viewModel.country = country
        view.findViewById<TextView>(R.id.tvCountry).text = country?.displayName ?: getString(R.string.terms_choose_country)
        val terms = view.findViewById<TermsConsentView>(R.id.termsConsent)
        terms.country = country
        // With no country, the terms text keeps its previous links; a missing terms or privacy URL
        // becomes an empty string.
        if (country != null) {
            terms.applyLinkedTerms(requireActivity(), R.string.terms_agree_terms_and_conditions, country.termsUrl.orEmpty(), country.privacyUrl.orEmpty())
        }
    }
}
