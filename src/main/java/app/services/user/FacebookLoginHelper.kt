package app.services.user

import android.os.Bundle
import app.api.ApiClient
import com.app.tgtg.model.remote.Server
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton

/**
 * Facebook Login helper.
 *
 * Handles Facebook SDK initialization, callback registration on the
 * LoginButton, and error/cancel reporting.
 *
 * After a successful authentication, the Facebook user's email and access token
 * are provided through the [FacebookLoginListener].
 */
class FacebookLoginHelper(val loginButton: LoginButton) {

    /**
     * The success callback gets the access token as status, the email as email and the Graph
     * "name" field as aliasId, so aliasId is a display name here.
     */
    interface FacebookLoginListener {
        /** Called when the user successfully authenticates. Email and access token are provided. */
        fun onSuccess(status: String, email: String, aliasId: String)

        /** Called when an error occurred during Facebook login. */
        fun onError(error: FacebookException)

        /** Called when the user cancels the Facebook login. */
        fun onCancel()
    }

    var listener: FacebookLoginListener? = null

    var callbackManager: CallbackManager

    init {
        // Create a default server first, since the production check below would throw on a null
        // server.
        if (ApiClient.server == null) {
            ApiClient.server = Server()
        }
        val facebookApplicationId =
            if (ApiClient.server!!.production) "YOUR_FACEBOOK_APP_ID" else "YOUR_FACEBOOK_TEST_APP_ID"

        // Configure the Facebook SDK with the app id of the selected server.
        FacebookSdk.setApplicationId(facebookApplicationId)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()

        callbackManager = CallbackManager.Factory.create()

        // Request permissions for email and public profile.
        loginButton.setPermissions(listOf("email", "public_profile"))

        LoginManager.getInstance().logOut()

        // Register the Facebook callback directly on the LoginButton.
        val facebookCallback = object : FacebookCallback<LoginResult> {
            override fun onError(error: FacebookException) {
                // With no listener set, the event is dropped.
                listener?.onError(error)
            }

            override fun onCancel() {
                listener?.onCancel()
            }

            override fun onSuccess(loginResult: LoginResult) {
                val token = loginResult.accessToken
                val accessToken = token.token

                // Fetch the email from the Graph API.
                val request = GraphRequest.newMeRequest(token) { json, _ ->
                    listener?.onSuccess(
                        accessToken,
                        json?.optString("email") ?: "",
                        json?.optString("name") ?: ""
                    )
                }
                // The Graph API returns email only when it is asked for in "fields"; a missing
                // field reaches the listener as an empty string.
                val params = Bundle()
                params.putString("fields", "name,email")
                request.parameters = params
                request.executeAsync()
            }
        }
        // The first callback manager set on the button stays in use.
        loginButton.registerCallback(callbackManager, facebookCallback)
    }
}
