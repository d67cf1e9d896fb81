/*
 * Click callback that launches the user-data export flow as a coroutine in the activity's scope.
 */
package alviza

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import kotlinx.coroutines.launch

internal class SendDataClickAction(
    private val activity: AlviZaActivity
): (() -> Unit) {
    override fun invoke() {
        activity.launch {
            SendDataCoroutine(activity)()
        }
    }
}
