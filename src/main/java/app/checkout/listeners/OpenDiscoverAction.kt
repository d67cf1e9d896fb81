/*
 * Leaves checkout by starting MainActivity with extras for the Discover tab and no launch event,
 * filter or token, sliding it in from the right, then finishing the current activity stack.
 */
package app.checkout.listeners

import android.content.Intent
import android.os.Parcelable
import app.auth.LaunchEvent
import app.auth.MainTab
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.main.MainActivity

/**
 * Leave checkout flow and return to MainActivity, open on Discover tab.
 */
class OpenDiscoverAction(
    private val activity: EmbeddedCheckoutFragment,
) : () -> Unit {

    override fun invoke() {
        val cx = activity.requireActivity()
        val action = LaunchEvent.NONE
        val destination = MainTab.DISCOVER
        val intent = Intent(cx, MainActivity::class.java)
            .putExtra("DESTINATION", destination)
            .putExtra("ACTION", action)
            .putExtra("FILTER", null as Parcelable?)
            .putExtra("TOKEN", null as String?)

        // Launch new activity
        cx.startActivity(intent)
        // Must follow startActivity so the custom slide replaces the default transition for this
        // launch.
        cx.overridePendingTransition(R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left)
        // Closes this activity and those below it with the same affinity, so Back from the new
        // screen does not return to checkout.
        cx.finishAffinity()
    }
}
