/*
 * Click handler that opens the contact-us screen for a bad order experience. The entry data is
 * built from the holder's order as it is at click time, not when the handler is created. The
 * screen is started for a result with request code 1000 and opens with a right-to-left slide.
 */
package app.discover.rating

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactUsEntryData
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason
import dagger.hilt.android.internal.managers.f_2
import kotlin.jvm.internal.Lambda

internal class ContactUsClickHandler(
    private val button: Button,
    private val owner: DiscoverRowHolder,
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        // The cast fails if the button's context does not resolve to an Activity.
        val baseActivity = f_2.b(button.context) as Activity
        val entryData = ContactUsEntryData(
            ContactReason.BAD_ORDER_EXPERIENCE,
            true,
            owner.order,
            true,
            "order",
        )
        val intent = Intent(baseActivity, ContactUsActivity::class.java)
        intent.putExtra("entryData", entryData)
        // Request code 1000 is what identifies this return in the activity's result callback.
        baseActivity.startActivityForResult(intent, 1000)
        with(baseActivity) {
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
