/*
 * Wraps a suspend block as the two-argument function a coroutine builder starts; invoke runs the
 * block directly in the given continuation and returns its result or the suspension marker.
 */
package app.access.signup

import app.auth.postErrorToast
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutine body launched when the newsletter switch changes: saves the choice; if that fails
 * the switch goes back.
 */
class NotificationSettingsToggleCoroutine(
    private val activity: NotificationSettingsActivity,
    private val enabled: Boolean,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend {
            try {
                activity.viewModel.setNewsletter(enabled)
                Unit
            } catch (e: Throwable) {
                // On any failure, the switch is set to the opposite of the value tried, which
                // undoes the user's change, and an error toast follows.
                activity.newsletterSwitch.isChecked = !enabled
                postErrorToast(activity, e)
            }
        }.startCoroutineUninterceptedOrReturn(continuation)
}
