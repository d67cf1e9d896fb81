package app.services.user

import app.access.signup.AccessViewModel
import app.biodata.AppSettingsManager
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest

/**
 * Signs [email] up in the country chosen on [viewModel]; the newsletter is asked for at once
 * where the country needs no separate opt-in prompt. The e-mail sign-up carries neither [token]
 * nor [password]: the server mails a code to confirm the address instead.
 */
internal suspend fun UserService.submitSignUpCoroutine(
    viewModel: AccessViewModel,
    email: String,
    token: String?,
    password: String?
) {
    val countryIso = viewModel.country?.iso
    val newsletter = countryIso != null && !AppSettingsManager.getInstance().shouldPromptForCountry(countryIso)
    signUpByEmailContinuation(viewModel, SignUpByEmailRequest(email = email, countryId = countryIso, newsletterOptIn = newsletter))
}
