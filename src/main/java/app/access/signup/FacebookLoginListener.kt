/*
 * Turns Facebook login outcomes into view model calls. Success starts the third-party login with
 * the current access token, an error becomes a status update, and a cancel posts a
 * FACEBOOK_LOGIN_CANCEL event with the view model's login type.
 */
package app.access.signup

import android.util.Log
import app.services.user.FacebookLoginHelper
import com.app.tgtg.R
import com.facebook.AccessToken
import com.facebook.FacebookException
import events.Event

class FacebookLoginListener(private val viewModel: AccessViewModel) :
        FacebookLoginHelper.FacebookLoginListener {

    override fun onSuccess(id: String, email: String, name: String) {
        // The id, e-mail and name are not used; only the SDK's current access token is sent, and
        // it is null when no token is current.
        AccessViewModel.loginWithThirdParty(
                viewModel,
                LoginType.FACEBOOK_USER,
                AccessToken.getCurrentAccessToken()?.token
        )
    }

    override fun onError(e: FacebookException) {
        Log.d("FacebookLoginHelper", "message: ${e.message}")
        // Only messages containing CONNECTION_FAILURE map to the no-internet message id; any other
        // error passes null.
        val errorCode =
                if (e.message?.contains("CONNECTION_FAILURE") == true)
                    R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
                else
                    null
        viewModel.onStatusChanged(errorCode)
    }

    override fun onCancel() {
        viewModel.resultLiveData.value =
                Event(
                        AccessEvent(
                                type = AccessEvent.FACEBOOK_LOGIN_CANCEL,
                                loginType = viewModel.loginType
                        )
                )
    }
}
