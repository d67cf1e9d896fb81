package app.services.user

import android.os.Bundle
import android.util.Log
import app.api.ApiClient
import com.app.tgtg.model.remote.Server
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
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

    var callbackManager: xa.g_2

    init {
        // Create a default server first, since the production check below would throw on a null
        // server.
        if (ApiClient.server == null) {
            ApiClient.server = Server()
        }
        val facebookApplicationId =
            if (ApiClient.server!!.production) "YOUR_FACEBOOK_APP_ID" else "YOUR_FACEBOOK_TEST_APP_ID"

        // Configure the Facebook SDK with the app id of the selected server.
        lb.m0_2.e(facebookApplicationId, "applicationId")
        xa.k_2.c_4 = facebookApplicationId
        if (!qb.a.b(xa.y_2::class.java)) {
            try {
                val userSetting = xa.y_2.c
                userSetting.a = true
                userSetting.b = System.currentTimeMillis()
                if (xa.y_2.a_4.get()) {
                    xa.y_2.i.k(userSetting)
                } else {
                    xa.y_2.i.e()
                }
            } catch (e: Throwable) {
                qb.a.a(e, xa.y_2::class.java)
            }
        }
        xa.k_2.s = true
        xa.k_2.s = true

        callbackManager = lb.e_2()

        // Request permissions for email and public profile.
        loginButton.setPermissions(listOf("email", "public_profile"))

        LoginManager.b().d()

        // Register the Facebook callback directly on the LoginButton.
        val facebookCallback = object : xa.j_2<ub.k_2> {
            override fun a(error: FacebookException) {
                // With no listener set, the event is dropped.
                listener?.onError(error)
            }

            override fun onCancel() {
                listener?.onCancel()
            }

            override fun onSuccess(loginResult: ub.k_2) {
                val token = loginResult.a
                val accessToken = token.e

                // Fetch the email from the Graph API.
                val request = GraphRequest.n.i(token) { json, _ ->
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
                request.l(params)
                request.d()
            }
        }
        val loginManager = loginButton.loginManager
        val manager = callbackManager
        // Registration only works with this concrete callback manager type; any other type throws.
        if (manager !is lb.e_2) {
            throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        }
        val requestCode = lb.f_2.a(1)
        manager.a.put(requestCode, ub.i_2(loginManager, facebookCallback))
        val registeredManager = loginButton.N
        // The first callback manager set on the button stays in use; a different one later only
        // logs a warning.
        if (registeredManager == null) {
            loginButton.N = manager
        } else if (registeredManager !== manager) {
            Log.w(
                LoginButton.O,
                "You're registering a callback on the one Facebook login button with two different callback managers. It's almost wrong and may cause unexpected results. Only the first callback manager will be used for handling activity result with androidx."
            )
        }
    }
}
