/*
 * Operations a presenter uses to drive the contact form screen, typed on
 * ContactUsPresenterContract through BaseView. They show or hide each section (reason, topic,
 * receipts, attachments, message, email, submit), fill spinners and lists, flag errors, toggle
 * loading and enabled states, and read back the message, the entered email and the selected
 * receipt. Titles, messages and errors are passed as string resource IDs.
 */
package contactus

import android.net.Uri
import com.app.tgtg.model.remote.Order
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactTopic
import base.BaseView

interface ContactUsView : BaseView<ContactUsPresenterContract> {
    fun setShowLoading(isVisible: Boolean)
    fun setToolbarTitle(titleRes: Int)
    fun setHelperBoxTitle(titleRes: Int)
    fun setHelperBoxDescription(descRes: Int)
    fun setContactInfoSectionVisible(visible: Boolean)
    fun setEmailRequired(required: Boolean)
    fun setReasonSectionVisible(visible: Boolean)
    fun setReasonSpinnerTitle(titleRes: Int)
    /**
     * Reasons and topics are passed as varargs, so a call may give any number of them, including
     * none.
     */
    fun setReasons(vararg reasons: ContactReason)
    fun setReason(reason: ContactReason)
    fun showReasonError()
    fun setTopicSectionVisible(visible: Boolean)
    fun setTopicSpinnerTitle(titleRes: Int)
    fun setTopics(vararg topics: ContactTopic)
    fun setTopic(topic: ContactTopic)
    fun showTopicError(messageRes: Int)
    fun setReceipts(receipts: List<Order>)
    fun setReceipt(receipt: Order)
    fun showNoReceiptsMessage()
    fun setAttachmentSectionVisible(visible: Boolean)
    fun setMessageSectionVisible(visible: Boolean)
    fun showAttachmentChooser(chooseState: ContactUsView2.PostSendState?)
    fun setSubmitButtonVisible(visible: Boolean)
    fun getMessage(): String
    /**
     * Unlike getMessage, this may return null.
     */
    fun getEnteredEmail(): String?
    fun clearInputs()
    fun findSelectedReceipt(
        shouldFindReceiptOnNull: Boolean,
        isReceiptLookupNeeded: Boolean
    ): Order?
    fun hideLoading()
    fun showMessage(messageRes: Int)
    fun showErrorToast(errorMsgRes: Int)
    fun closeScreen()
    fun hideKeyboard()
    fun addAttachment(uri: Uri)
    fun setSubmitButtonEnabled(enabled: Boolean)
    fun setAttachmentsEnabled(enabled: Boolean)
    fun setEmailFieldsEnabled(enabled: Boolean)
    fun getEmailFieldsVisible(): Boolean
    fun showSubmittedDialog()
    fun setEmailFieldsVisible(visible: Boolean)
    fun clearAttachments()
    /**
     * The field names one of the form's REASON, TOPIC or ORDER selectors for the given index.
     */
    fun selectTopic(selectedIndex: Int, field: SupportFormField)
    fun setAddAttachmentButtonVisible(visible: Boolean)
}
