package app.access.signup

import app.services.user.GoogleLoginHelper

/**
 * Bridges Google login results into the shared view model.
 */
class GoogleLoginListener(private val viewModel: AccessViewModel) :
        GoogleLoginHelper.Listener {

    override fun onGoogleLoginSuccess(
            googleId: String,
            googleToken: String,
            googleEmail: String
    ) {
        AccessViewModel.loginWithThirdParty(viewModel, LoginType.GOOGLE_USER, googleToken)
    }

    /**
     * Failure sends a status change with no message id.
     */
    override fun onGoogleLoginFailed() {
        viewModel.onStatusChanged(null)
    }
}
