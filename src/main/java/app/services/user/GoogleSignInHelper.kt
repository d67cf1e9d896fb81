package app.services.user

import android.app.Activity
import android.content.Intent
import com.app.tgtg.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Tasks
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects

class GoogleSignInHelper(val activity: Activity) {

    interface GoogleSignInListener {
        fun onSuccess(status: String, email: String, aliasId: String)
        fun onError()
    }

    var listener: GoogleSignInListener? = null

    var signInClient: GoogleSignInClient

    /**
     * The options start from the defaults, with the web client id as the server client id.
     */
    init {
        // Build the sign-in options from the defaults with the web client id: an id token for that
        // client and the email scope.
        val webClientId = activity.resources.getString(R.string.default_web_client_id)
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(webClientId)
            .requestEmail()
            .build()
        signInClient = GoogleSignIn.getClient(activity, options)
    }

    fun handleSignInResult(result: Intent?) {
        val signInResult: GoogleSignInResult
        // A missing intent is treated as a failed sign-in with an internal error.
        if (result == null) {
            signInResult = GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
        } else {
            var statusOrDefault = result.getParcelableExtra<Status>("googleSignInStatus")
            val googleSignInAccount = result.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            // Without an account, the status from the intent is used, or an internal error if it is
            // absent. With an account, the status is always success.
            if (googleSignInAccount == null) {
                if (statusOrDefault == null) {
                    statusOrDefault = Status.RESULT_INTERNAL_ERROR
                }
                signInResult = GoogleSignInResult(null, statusOrDefault)
            } else {
                signInResult = GoogleSignInResult(googleSignInAccount, Status.RESULT_SUCCESS)
            }
        }

        val resultAccount = signInResult.signInAccount
        // A failed status or a missing account both take the error path.
        val createWithResult = if (!signInResult.status.isSuccess || resultAccount == null) {
            Tasks.forException<GoogleSignInAccount>(ApiExceptionUtil.fromStatus(signInResult.status))
        } else {
            Tasks.forResult(resultAccount)
        }
        try {
            val account: GoogleSignInAccount? = createWithResult.getResult(ApiException::class.java)
            if (account != null) {
                listener?.onSuccess(account.idToken ?: "", account.email ?: "", account.displayName ?: "")
            } else {
                listener?.onError()
            }
        } catch (e: ApiException) {
            listener?.onError()
        }
    }
}
