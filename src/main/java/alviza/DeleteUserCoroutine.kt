/*
 * Builds a delete-user request from the stored Firebase token and advertising id and passes it to
 * the user repository. Whatever that call returns becomes this coroutine's result.
 */
package alviza

import android.content.Context
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaViewModel
import com.app.tgtg.model.remote.privacy.DeleteUserRequest

internal class DeleteUserCoroutine(
    private val model: AlviZaViewModel,
    private val context: Context
) {
    suspend operator fun invoke() = run {
        val userToken = model.preferences.getFirebaseToken()
        val advertisingId = model.preferences.getAdvertisingId(context)
        val deleteUserRequest = DeleteUserRequest(advertisingId = advertisingId, firebaseToken = userToken)
        model.userRepository.deleteUserAsync(deleteUserRequest)
    }
}
