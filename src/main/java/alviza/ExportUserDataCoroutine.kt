/*
 * Builds an export request from the given email and the stored Firebase token and advertising id,
 * and returns whatever the repository's export call gives back. SendDataCoroutine runs this on the
 * IO dispatcher and treats a null result as failure.
 */
package alviza

import android.content.Context
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaViewModel
import com.app.tgtg.model.remote.privacy.ExportUserRequest

internal class ExportUserDataCoroutine(
    private val model: AlviZaViewModel,
    private val context: Context,
    private val email: String
) {
    suspend operator fun invoke() = run {
        val userToken = model.preferences.getFirebaseToken()
        val advertisingId = model.preferences.getAdvertisingId(context)
        val exportUserRequest = ExportUserRequest(
            email = email,
            advertisingId = advertisingId,
            firebaseToken = userToken
        )
        model.userRepository.exportUserData(exportUserRequest)
    }
}
