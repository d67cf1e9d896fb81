/*
 * Sends a tap on a picker option to the form presenter, choosing the handler by the option's
 * runtime type.
 */
package contactus

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactTopic
import common.ItemProvider

/** A tap on a reason or topic in the picker sheet: tells the form's presenter what was picked. */
class OptionClickListener(private val item: ItemProvider<Int>, private val view: ContactUsView2) : View.OnClickListener {
    override fun onClick(v: View) {
        // Each branch smart-casts the item. An item that is neither a reason nor a topic matches
        // no branch, so the tap does nothing.
        when (item) {
            is ContactReason -> view.presenter.onReasonSelected(item)
            is ContactTopic -> view.presenter.onTopicSelected(item)
        }
    }
}
