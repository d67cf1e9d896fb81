/*
 * Turns Google sign-in results into view model calls: success starts the third-party login with
 * the Google token, and an error sends a status update with no message id.
 */
package app.access.signup

import app.services.user.GoogleSignInHelper

class GoogleLoginListener(private val viewModel: AccessViewModel) :
        GoogleSignInHelper.GoogleSignInListener {

    override fun onSuccess(
            googleToken: String,
            googleEmail: String,
            googleId: String
    ) {
        AccessViewModel.loginWithThirdParty(viewModel, LoginType.GOOGLE_USER, googleToken)
    }

    override fun onError() {
        viewModel.onStatusChanged(null)
    }
}
