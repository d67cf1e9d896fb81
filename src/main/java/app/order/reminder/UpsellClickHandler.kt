/*
 * Starts UpsellStoresActivity with a right-to-left slide transition.
 */
package app.order.reminder

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.UpsellStoresActivity

/** Opens the upsell stores screen for the card's pickup location. */
class UpsellClickHandler(
    val card: UpsellCardView
) : (View) -> Unit {
    override fun invoke(viewDebounced: View) {
        // The card's context must be an Activity, or this cast throws.
        val activity = card.context as Activity
        // With no pickup location, the "pickup_location" extra is put as null.
        val latLngInfo = card.pickupLocation?.latLngInfo
        val intent = Intent(activity, UpsellStoresActivity::class.java)
        intent.putExtra("pickup_location", latLngInfo)
        activity.startActivity(intent)
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
