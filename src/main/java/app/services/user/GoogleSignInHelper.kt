package app.services.user

import android.app.Activity
import android.content.Intent
import com.app.tgtg.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects

class GoogleSignInHelper(val activity: Activity) {

    interface GoogleSignInListener {
        fun onSuccess(status: String, email: String, aliasId: String)
        fun onError()
    }

    var listener: GoogleSignInListener? = null

    var signInClient: tc.a

    /**
     * The options start from the defaults, with the web client id as the server client id.
     */
    init {
        // Build the sign-in options from the defaults with the web client id.
        val defaultOptions = GoogleSignInOptions.l
        Objects.requireNonNull(defaultOptions, "null reference")
        val scopes = HashSet(defaultOptions.b)
        val serverAuthCodeRequested = defaultOptions.e
        val forceCodeForRefreshToken = defaultOptions.f
        val serverClientId = defaultOptions.g
        val account = defaultOptions.c
        val hostedDomain = defaultOptions.h
        val extensions = GoogleSignInOptions.j(defaultOptions.i)
        val logSessionId = defaultOptions.j
        val webClientId = activity.resources.getString(R.string.default_web_client_id)
        zc.j_2.f(webClientId)
        // A server client id already on the defaults is accepted only if it equals the web client
        // id.
        zc.j_2.b(serverClientId == null || serverClientId == webClientId, "two different server client ids provided")
        scopes.add(GoogleSignInOptions.n)
        // When scope q is present, scope p is removed so the two are not requested together.
        if (scopes.contains(GoogleSignInOptions.q)) {
            val scope = GoogleSignInOptions.p
            if (scopes.contains(scope)) {
                scopes.remove(scope)
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.o)
        }
        // Version 3. The fourth argument is forced to true; the other flags keep their default
        // values.
        val options = GoogleSignInOptions(
            3,
            ArrayList(scopes),
            account,
            true,
            serverAuthCodeRequested,
            forceCodeForRefreshToken,
            webClientId,
            hostedDomain,
            extensions,
            logSessionId
        )
        signInClient = tc.a(activity, options)
    }

    fun handleSignInResult(result: Intent?) {
        val signInResult: tc.b_2
        // A missing intent is treated as a failed sign-in with Status.h.
        if (result == null) {
            signInResult = tc.b_2(null, Status.h)
        } else {
            var statusOrDefault = result.getParcelableExtra<Status>("googleSignInStatus")
            val googleSignInAccount = result.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            // Without an account, the status from the intent is used, or Status.h if it is absent.
            // With an account, the status is always Status.f.
            if (googleSignInAccount == null) {
                if (statusOrDefault == null) {
                    statusOrDefault = Status.h
                }
                signInResult = tc.b_2(null, statusOrDefault)
            } else {
                signInResult = tc.b_2(googleSignInAccount, Status.f)
            }
        }

        val resultAccount = signInResult.b
        // A failed status or a missing account both take the error path.
        val createWithResult = if (!signInResult.a.h() || resultAccount == null) {
            ie.j_2.d(qf.d_2.k(signInResult.a))
        } else {
            ie.j_2.e(resultAccount)
        }
        try {
            val account: GoogleSignInAccount? = createWithResult.l(ApiException::class.java)
            if (account != null) {
                listener?.onSuccess(account.c, account.e, account.d)
            } else {
                listener?.onError()
            }
        } catch (e: ApiException) {
            listener?.onError()
        }
    }
}
