/*
 * Click callback that launches the account-deletion flow as a coroutine in the activity's own
 * coroutine scope.
 */
package alviza

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import kotlinx.coroutines.launch

internal class DeleteAccountClickAction(
    private val activity: AlviZaActivity
): (() -> Unit) {
    override fun invoke() {
        activity.launch {
            DeleteAccountCoroutine(activity)()
        }
    }
}
