/*
 * Checks the phone number typed into the prompt and, if it is valid, saves it to the user on an IO
 * thread, then passes the result to the navigator. Every view access casts to PhonePromptViewImpl.
 * start fills the prefix from the suggested country code.
 */
package app.postpurchase.phoneprompt

import android.view.View
import analytics.Analytics
import analytics.AnalyticsEvent
import app.auth.isInvalidPhoneNumber
import app.biodata.UserDataManager
import com.app.tgtg.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhonePromptPresenter(
    private val view: PhonePromptView,
    private val model: AnalyticsTracker,
    private val navigator: CrashReporter,
    private val destinations: ArrayList<String>,
    private val scope: CoroutineScope
): PhonePromptActions{

    override fun onPositiveButtonClicked() {
        val phoneNumber = (view as PhonePromptViewImpl).phoneNumber
        val enteredPrefix = (view as PhonePromptViewImpl).phonePrefix
        // Adds a '+' to the prefix if it is missing, so '45' becomes '+45' and '+45' stays as it
        // is.
        val phonePrefix =  if (!enteredPrefix.startsWith("+"))
            "+$enteredPrefix" else enteredPrefix
        // An empty number and an invalid number both show the same error.
        if(phoneNumber.isNotEmpty()){
            if (isInvalidPhoneNumber(phonePrefix+phoneNumber)) {
                (view as PhonePromptViewImpl).showError(R.string.phone_prompt_error_unvalid_number)
            }else{
                (view as PhonePromptViewImpl).binding.errorText.visibility = View.GONE
                scope.launch {
                    val result = withContext(Dispatchers.IO){
                        updateUserCoroutine(phonePrefix, phoneNumber, model as PhonePromptModel)
                    }
                    // Resumes off the IO thread; result is false after a failed, rolled-back
                    // update, and the event is still tracked.
                    navigator.navigate(destinations, result)

                    Analytics.tracker.track(AnalyticsEvent.ACTION_PHONE_POST_PURCHASE_ADDED)
                }
            }
        }else{
            (view as PhonePromptViewImpl).showError(R.string.phone_prompt_error_unvalid_number)
        }

    }

    override fun onNegativeButtonClicked() {
        // Dismissing passes true, the same value a successful save gives.
        navigator.navigate(destinations, true)
    }

    override fun start() {
        val phoneSuggestion = UserDataManager.instance.userSettings.phoneCountryCodeSuggestion
        (view as PhonePromptViewImpl).setPhonePrefixCountry(phoneSuggestion!!)
    }

}
