package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Opening a screen: the activity class and its extras, and how the screens behind it end:
 * [finishAll] closes the whole task behind the new screen, [finishAndRemove] closes the current
 * one's task, [reverse] plays the backwards transition, and [launchedFromAuthScreen] brings back
 * the screen already open in the task instead of opening a second one.
 */
open class ItemViewNavigation @JvmOverloads constructor(
    @JvmField val clazz: Class<*>,
    @JvmField val extras: Bundle? = null,
    @JvmField val finishAll: Boolean = false,
    @JvmField val finishAndRemove: Boolean = false,
    @JvmField val reverse: Boolean = false,
    @JvmField val launchedFromAuthScreen: Boolean = false,
    /** The screen is opened through the caller's activity launcher (for its result). */
    @JvmField val newTask: Boolean = false
) : NavigationEvent() {

    fun createIntent(context: Context): Intent {
        val intent = Intent(context, clazz)
        extras?.let { intent.putExtras(it) }
        if (launchedFromAuthScreen) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        return intent
    }
}
