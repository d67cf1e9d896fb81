/*
 * Leaves checkout for the main screen. It starts MainActivity on the discover tab with no launch
 * event, filter or token, plays a slide transition, and then finishes every activity with the same
 * affinity below this one, so back does not return to checkout.
 */
package app.checkout.listeners

import android.content.Intent
import android.os.Parcelable
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.R
import app.auth.LaunchEvent
import app.auth.MainTab

class HomeNavigationAction(private val fragment: PaymentFragment) : Function0<Unit> {
    override fun invoke() {
        val activity = fragment.requireActivity()
        activity.startActivity(
            Intent(
                activity,
                MainActivity::class.java
            ).putExtra("DESTINATION", MainTab.DISCOVER)
                .putExtra("ACTION", LaunchEvent.NONE)
                .putExtra("FILTER", null as Parcelable?).putExtra("TOKEN", null as String?)
        )
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
        activity.finishAffinity()
    }
}
