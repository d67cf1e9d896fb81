/*
 * Callbacks the contact form's view sends to its presenter, one per user action: choosing a
 * reason, a topic (by value or by index) or an order, editing message and email, handling
 * attachments, toggling email fields, submitting, closing and clearing.
 */
package contactus

import android.net.Uri
import com.app.tgtg.model.remote.Order
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactTopic

interface ContactUsPresenterContract {
    fun onReasonSelected(reason: ContactReason)
    fun onTopicSelected(topic: ContactTopic)
    fun onTopicIndexSelected(selectedIndex: Int)
    fun onOrderSelected(order: Order)
    fun onMessageChanged(message: String)
    fun onEmailChanged(email: String)
    fun onAttachClick()
    fun onEmailFieldsToggled(collapsed: Boolean)
    fun onSubmitClick()
    fun onCloseClick()
    fun onCameraClick()
    fun onGalleryClick()
    fun onAttachmentRemoved()
    fun onClearClick()
    /** A picture the user picked to go with the request. */
    fun onAttachmentAdded(uri: Uri)
}
