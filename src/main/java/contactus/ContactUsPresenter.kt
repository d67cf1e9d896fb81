/*
 * Runs a support contact form. The constructor sets up the view from the entry data. For entries
 * other than a general question or store suggestion, it also loads the user's orders in the given
 * coroutine scope and then preselects the reason, topic and order. The selection callbacks keep
 * the reason, topic and order fields in step with the view and recompute the submit button through
 * updateSubmitButton, which also checks the entered email while emailMissing is set.
 * onEmailFieldsToggled checks the message and attachment rules and then shows a post-send state or
 * calls onCameraClick, which launches SendRequestCoroutine. Each submit method validates the token
 * first and retries its request once after a 401, provided refreshToken succeeds.
 */
package contactus

import android.net.Uri
import android.os.Handler
import android.util.Log
import app.auth.TokenUtil
import app.auth.isInvalidEmail
import app.biodata.UserDataManager
import analytics.Analytics
import analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsModel
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactUsEntryData
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiUtils
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactTopic
import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the form state (reason, topic, order, attachments) that the view callbacks change. While
 * orders load, it also writes back into entryData (subType, category, order, isRefundable,
 * fromOrder), so later reads of entryData see the resolved values.
 */
internal class ContactUsPresenter(
    private val entryData: ContactUsEntryData,
    private val scope: CoroutineScope,
    internal val repository: ContactUsApi,
    @JvmField internal val view: ContactUsView,
    private val navigator: ContactUsNavigator
) : ContactUsPresenterContract {

    /**
     * Passed to the view's reason list only after at least one receipt has loaded; with no orders
     * the reasons are never set.
     */
    internal val reasonOptions = entryData.supportType

    /**
     * Stays null until onReasonSelected runs. Both submit methods send it as it stands, so a
     * request built before any selection carries a null reason.
     */
    private var reason: ContactReason? = null
    private var topic: ContactTopic? = null
    /**
     * Filled by the receipt lookups in the two selection callbacks, by onOrderSelected, or from
     * entryData once orders load. Its orderId goes into the consumer request.
     */
    private var order: Order? = null

    /**
     * Capped at two by the add-button rule: the button is visible at sizes 0 and 1 and hidden at
     * 2. The list is emptied on every reason selection.
     */
    private val attachments = ArrayList<Uri>()

    /**
     * Recomputed only in onReasonSelected, and only for reasons without topics. While true,
     * updateSubmitButton also requires a valid entered email.
     */
    private var emailMissing = false
    /**
     * The code shown only ever sets this to true. Once a specific reason or topic has been chosen,
     * a blank message blocks onEmailFieldsToggled.
     */
    private var messageRequired = false

    /**
     * Registers with the view before anything else. It then hides the topic, contact info, message
     * and attachment sections until a reason is picked.
     */
    init {
        view.setPresenter(this)

        with(view) {
            setToolbarTitle(R.string.contact_us_toolbar_title)
            setReasonSpinnerTitle(R.string.contact_us_reason_spinner_title)
            setTopicSpinnerTitle(R.string.contact_us_topic_spinner_title)

            setTopicSectionVisible(false)
            findSelectedReceipt(false, false)
            setContactInfoSectionVisible(false)
            setMessageSectionVisible(false)
            setAttachmentSectionVisible(false)

            // The two non-order reasons are set up synchronously. Every other subType, including
            // null, takes the else branch and waits for the orders to load.
            when (entryData.subType) {
                ContactReason.CONSUMER_GENERAL_QUESTION -> {
                    setShowLoading(false)
                    closeScreen()
                    setHelperBoxTitle(R.string.contact_us_helper_box_general_title)
                    setHelperBoxDescription(R.string.contact_us_helper_box_general_description)
                    clearInputs()
                    // subType is already known to be non-null here, so this block always runs. A
                    // refundable entry hides the reason section, which keeps the preset reason
                    // fixed.
                    entryData.subType?.let { reason ->
                        onReasonSelected(reason)
                        setReason(reason)
                        if (entryData.isRefundable) {
                            setReasonSectionVisible(false)
                        }
                    }
                }

                ContactReason.STORE_SUGGESTION -> {
                    setShowLoading(false)
                    closeScreen()
                    setHelperBoxTitle(R.string.contact_us_helper_box_suggest_a_store_title)
                    setHelperBoxDescription(R.string.contact_us_helper_box_suggest_a_store_description)
                    clearInputs()
                    entryData.subType?.let { reason ->
                        onReasonSelected(reason)
                        setReason(reason)
                        if (entryData.isRefundable) {
                            setReasonSectionVisible(false)
                        }
                    }
                }

                else -> {
                    setShowLoading(true)
                    showNoReceiptsMessage()
                    setHelperBoxTitle(R.string.contact_us_helper_box_order_title)
                    setHelperBoxDescription(R.string.contact_us_helper_box_order_description)

                    // Everything after getOrders depends on the loaded receipts, so the
                    // preselection below runs inside this coroutine rather than in the
                    // constructor.
                    scope.launch {
                        val receipts = repository.getOrders()
                        setReceipts(receipts)

                        if (receipts.isNotEmpty()) {
                            setReasons(*reasonOptions.reasons)
                            setAttachmentSectionVisible(true)

                            // Resolve the order given by id among the loaded receipts
                            if (!entryData.orderId.isNullOrBlank() && entryData.order == null) {
                                // If the id matches no loaded receipt, the entry's reason, topic
                                // and refund flags are cleared. Example: orderId "A" is missing
                                // from the receipts, so subType becomes null and the reason
                                // preselection below is skipped.
                                entryData.order = receipts.firstOrNull { it.orderId == entryData.orderId }
                                if (entryData.order == null) {
                                    entryData.subType = null
                                    entryData.category = null
                                    entryData.isRefundable = false
                                    entryData.fromOrder = false
                                }
                            }

                        } else {
                            // Without any orders, fall back to a general question
                            clearAttachments()
                            // Handler() posts to the current thread's looper. After 200 ms it
                            // replaces the order helper text, set earlier, with the
                            // general-question text and clears the inputs.
                            Handler().postDelayed({ view.setHelperBoxTitle(R.string.contact_us_helper_box_general_title); view.setHelperBoxDescription(R.string.contact_us_helper_box_general_description); view.clearInputs() }, 200)
                            // Forcing the subType makes the block below select a general question,
                            // whatever reason the entry came with.
                            entryData.subType = ContactReason.CONSUMER_GENERAL_QUESTION
                            entryData.category = null
                        }

                        // The reason must be selected before the topic. onReasonSelected resets
                        // topic and order, and onTopicSelected dereferences reason with !! for a
                        // specific topic when fromOrder is false, so calling them in the other
                        // order could throw.
                        entryData.subType?.let { reason ->
                            onReasonSelected(reason)
                            setReason(reason)
                            if (entryData.isRefundable) {
                                setReasonSectionVisible(false)
                            }
                        }

                        entryData.category?.let { topic ->
                            onTopicSelected(topic)
                            setTopic(topic)
                            if (entryData.isTopicLocked) {
                                setTopicSectionVisible(false)
                            }
                        }

                        // The order is applied after both selections because each of them can
                        // overwrite or null the order field.
                        entryData.order?.let { order ->
                            if (entryData.fromOrder) {
                                findSelectedReceipt(true, true)
                            }

                            this@ContactUsPresenter.order = order
                            setReceipt(order)
                            showSubmittedDialog()
                            setReceipt(order)
                        }

                        setShowLoading(false)
                        closeScreen()
                    }
                }
            }
        }
    }

    /**
     * Builds a request from the view's message, the reason and the current user id. When the retry
     * condition holds, it rebuilds the request and sends it once more. A null result shows an
     * error and re-enables the email fields; a non-null result finishes through the navigator.
     */
    internal suspend fun submitBusinessRequest() {
        TokenUtil.validateToken()

        val result = try {
            val supportRequest = BusinessSupportRequest(
                view.getMessage(),
                reason = reason,
                userId = UserDataManager.getInstance().user.userId
            )
            repository.submitBusinessSupport(supportRequest)
        } catch (error: Exception) {
            // Traced: a 401 with a successful refresh leads to the retry; a 401 with a failed
            // refresh, or any other error such as a 500, is rethrown to the caller.
            if (!ApiUtils.hasStatusCode(error, HttpURLConnection.HTTP_UNAUTHORIZED) || !TokenUtil.refreshToken()) throw error
            repository.submitBusinessSupport(
                BusinessSupportRequest(
                    view.getMessage(),
                    reason = reason,
                    userId = UserDataManager.getInstance().user.userId
                )
            )
        }

        view.closeScreen()

        if (result == null) {
            view.showErrorToast(R.string.contact_us_error_submit_failure)
            view.setEmailFieldsEnabled(true)
            view.closeScreen()

        } else {
            navigator.finishWithResult()
        }
    }

    /**
     * Sends attachments first so their URLs can go into the support request. A disallowed or
     * oversized file stops the method before anything is uploaded or submitted.
     */
    internal suspend fun submitConsumerRequest() {
        var benefitsApiUrls: Array<String>? = null
        if (attachments.isNotEmpty()) {
            val value = try {
                repository.createPictureParts(attachments)

            } catch (error: ContactUsModel.FileNotAllowedException) {
                view.showErrorToast(R.string.contact_us_error_submit_invalid_attachment)
                view.setEmailFieldsEnabled(true)
                view.closeScreen()
                return

            } catch (error: ContactUsModel.FileTooBigException) {
                view.showErrorToast(R.string.contact_us_error_submit_failure_files_too_big)
                view.setEmailFieldsEnabled(true)
                view.closeScreen()
                return
            }

            TokenUtil.validateToken()

            try {
                // The URLs are assigned only when the upload returns a result; otherwise they stay
                // null and an empty array is sent.
                repository.uploadPictures(value)?.let {
                    benefitsApiUrls = it.urls
                }

            } catch (error: Exception) {
                if (!ApiUtils.hasStatusCode(error, HttpURLConnection.HTTP_UNAUTHORIZED) || !TokenUtil.refreshToken()) throw error
                repository.uploadPictures(value)?.let {
                    benefitsApiUrls = it.urls
                }
            }
        }

        TokenUtil.validateToken()

        // Offers the server the name of every RefundType value.
        val refundingTypes = RefundType.values().map { it.name }.toTypedArray()

        // Uses the same single-retry-after-401 pattern as the business request. Any other
        // exception propagates out of this suspend method.
        val requestObject: ConsumerSupportResponse? = try {
            val consumerSupportRequest = ConsumerSupportRequest(
                benefitsApiUrls ?: arrayOf(),
                view.getMessage(),
                reason = reason,
                topic = topic,
                orderId = order?.orderId,
                refundingTypes = refundingTypes,
                userId = UserDataManager.getInstance().user.userId
            )
            repository.submitConsumerSupport(consumerSupportRequest)
        } catch (error: Exception) {
            if (!ApiUtils.hasStatusCode(error, HttpURLConnection.HTTP_UNAUTHORIZED) || !TokenUtil.refreshToken()) throw error
            val supportRequest = ConsumerSupportRequest(
                benefitsApiUrls ?: arrayOf(),
                view.getMessage(),
                reason = reason,
                topic = topic,
                orderId = order?.orderId,
                refundingTypes = refundingTypes,
                userId = UserDataManager.getInstance().user.userId
            )
            repository.submitConsumerSupport(supportRequest)
        }

        // A null response ends the method before the analytics event is tracked.
        if (requestObject == null) {
            view.showErrorToast(R.string.contact_us_error_submit_failure)
            view.setEmailFieldsEnabled(true)
            view.closeScreen()
            return
        }

        // Source is "Order" only when enterFrom equals "order" exactly; any other value, including
        // null, gives "More_Menu". Attachment is true when at least one URI is held.
        Analytics.trackEvent(
            AnalyticsEvent.ACTION_CONTACT_COMPLETED, mapOf(
                "Source" to if (entryData.enterFrom == "order" ) "Order" else "More_Menu",
                "Reason" to reason?.name,
                "Topic" to topic?.name,
                "Attachment" to !attachments.isEmpty()
            )
        )

        // Used only when the response lists no refund types. BAD_ORDER_EXPERIENCE or
        // GENERIC_QUESTION gives EMAIL_CONFIRMED; any other pair gives THANKS_FOR_INPUT.
        val templateId =
            if ( reason == ContactReason.BAD_ORDER_EXPERIENCE || topic == ContactTopic.GENERIC_QUESTION) {
                ContactUsView2.PostSendState.EMAIL_CONFIRMED
            } else {
                ContactUsView2.PostSendState.THANKS_FOR_INPUT
            }

        // If the supported types include ORIGINAL_PAYMENT, the auto-refund screen opens and the
        // method returns. Otherwise a REFUSE_REFUND choice is sent for the response's
        // refundingUuid. Example: a list holding only REFUSE_REFUND takes the refusal path.
        if (requestObject.supportedRefundingTypes != null  && requestObject.supportedRefundingTypes!!.isNotEmpty()) {
            if(requestObject.supportedRefundingTypes!!.contains(RefundType.ORIGINAL_PAYMENT.name)) {
                navigator.openAutoRefund(requestObject)
                view.closeScreen()
                return
            }
            // validateToken sits inside this try, so its failures, like any error from the refund
            // choice, go to repository.onRequestError instead of propagating.
            try {
                TokenUtil.validateToken()
                val refundChoice = try {
                    repository.submitRefundChoice(ConsumerRefundChoiceRequest(requestObject.refundingUuid, RefundType.REFUSE_REFUND))
                } catch (exception: Exception) {
                    if (!ApiUtils.hasStatusCode(exception, HttpURLConnection.HTTP_UNAUTHORIZED)) {
                        throw exception
                    }
                    if (!TokenUtil.refreshToken()) {
                        throw exception
                    }
                    repository.submitRefundChoice(
                        ConsumerRefundChoiceRequest(
                            requestObject.refundingUuid,
                            RefundType.REFUSE_REFUND
                        )
                    )
                }
                if(refundChoice != null) {
                    view.showAttachmentChooser(ContactUsView2.PostSendState.EMAIL_CONFIRMED)
                } else {
                    view.showErrorToast(R.string.generic_error_servers_are_busy)
                }
            } catch (error: Throwable) {
                view.closeScreen()
                repository.onRequestError(error)
            }
            view.closeScreen()
        } else {
            view.showAttachmentChooser(templateId)
            view.closeScreen()
        }
    }

    /**
     * A change of reason first resets the topic through onTopicSelected(NO_SELECTION), which never
     * reaches reason!!. Topic and order are then nulled even when the reason is unchanged. For
     * reasons with topics, the message, email and submit handling waits for onTopicSelected.
     */
    override fun onReasonSelected(reason: ContactReason) {
        if (this.reason != reason) {
            onTopicSelected(ContactTopic.NO_SELECTION)
        }
        this.reason = reason
        view.setReason(reason)
        view.showSubmittedDialog()

        val topics = reason.topics
        topics?.let { view.setTopics(*it) }

        val topicsAvailable = topics != null && topics.isNotEmpty()
        val isSpecificReasonSelected = reason != ContactReason.NO_SELECTION

        view.setTopicSectionVisible(topicsAvailable)

        topic = null
        order = null

        if (!topicsAvailable) {
            view.setAttachmentSectionVisible(reason.requiresAttachments)

            if (!entryData.fromOrder) {
                // Skipped for entries from an order, so the preselected order is not replaced by
                // the view's receipt lookup.
                order = view.findSelectedReceipt(reason.requiresReceipt, false)
            }

            updateSubmitButton(isSpecificReasonSelected)
            view.setMessageSectionVisible(isSpecificReasonSelected)
            if (isSpecificReasonSelected) {
                messageRequired = true
            }

            val user = UserDataManager.getInstance().user
            val userName = user.name
            if (userName.isNullOrBlank()) {
            }

            val userEmail = user.email
            // A null or blank stored email makes the email fields appear for a specific reason and
            // adds the email check to updateSubmitButton.
            emailMissing = userEmail == null || userEmail.isBlank()

            view.setEmailFieldsVisible(isSpecificReasonSelected && emailMissing)
        }
        attachments.clear()
        view.hideKeyboard()
    }


    /**
     * A lookup result of null keeps the current order rather than clearing it. Attachments are
     * enabled only for LOW_QUALITY or LOW_QUANTITY.
     */
    override fun onTopicSelected(topic: ContactTopic) {
        val isSpecificTopicSelected = topic != ContactTopic.NO_SELECTION
        this.topic = topic
        view.setTopic(topic)
        view.showSubmittedDialog()
        updateSubmitButton(isSpecificTopicSelected)

        if (!entryData.fromOrder) {
            val result = view.findSelectedReceipt(
                if (isSpecificTopicSelected) {
                    reason!!.requiresReceipt
                } else {
                    false
                },
                false
            )
            if (result != null) {
                order = result
            }
        }

        view.setAttachmentsEnabled(
            topic == ContactTopic.LOW_QUALITY || topic == ContactTopic.LOW_QUANTITY
        )
        order?.let {
            // The email requirement changes only when an order is present and allows the
            // best-before explainer; LOW_QUALITY then makes it required.
            if (it.canShowBestBeforeExplainer) {
                view.setEmailRequired(topic == ContactTopic.LOW_QUALITY)
            }
        }
        view.setMessageSectionVisible(isSpecificTopicSelected)
        if (isSpecificTopicSelected) {
            messageRequired = true
        }
    }

    /**
     * When a message is required but blank, it calls setSubmitButtonVisible(true) and stops. A
     * quality or quantity topic with no attachments shows a reason error when enabled is false.
     * Otherwise it routes on reason and topic: BAD_ORDER_EXPERIENCE or GENERIC_QUESTION shows
     * CONFIRM_EMAIL, and anything else sends through onCameraClick.
     */
    override fun onEmailFieldsToggled(enabled: Boolean) {
        if (messageRequired) {
            val message = view.getMessage()
            if (message == null || message.isBlank()) {
                view.setSubmitButtonVisible(true)
                return
            }
        }

        view.setSubmitButtonVisible(false)

        if (!enabled) {
            if((topic == ContactTopic.LOW_QUALITY || topic == ContactTopic.LOW_QUANTITY) &&
                attachments.isEmpty()) {
                view.showReasonError()
                return
            }
        }
        Log.d("ContactUsPresenter", "OrderID: ${order?.orderId}")
        // On enum constants, === compares the same way as ==.
        if (reason === ContactReason.BAD_ORDER_EXPERIENCE) {
            view.showAttachmentChooser(ContactUsView2.PostSendState.CONFIRM_EMAIL)
        } else {
            if (topic === ContactTopic.GENERIC_QUESTION) {
                view.showAttachmentChooser(ContactUsView2.PostSendState.CONFIRM_EMAIL)
            } else {
                onCameraClick()
            }
        }
    }

    override fun onAttachmentRemoved() = navigator.finishWithResult()

    /**
     * The flag is true only when the user had no stored email and the entered one was copied into
     * the user object. The send itself runs in SendRequestCoroutine on the main dispatcher.
     */
    override fun onCameraClick() {
        view.setEmailFieldsEnabled(false)

        val user = UserDataManager.getInstance().user
        val hasEmail = AtomicReference<Boolean?>(false)

        val email = user.email
        if (email == null || email.isBlank()) {
            user.email = view.getEnteredEmail()
            hasEmail.set(true)
        }

        view.showNoReceiptsMessage()

        scope.launch(Dispatchers.Main, block = SendRequestCoroutine(hasEmail, this))
    }

    /**
     * This method and the two after it each pass a spinner title and a SupportFormField to
     * view.selectTopic, or open the email editor.
     */
    override fun onSubmitClick() {
        view.selectTopic(R.string.contact_us_topic_spinner_title, SupportFormField.TOPIC)
    }

    override fun onGalleryClick() {
        view.selectTopic(R.string.contact_us_reason_spinner_title, SupportFormField.REASON)
    }

    override fun onClearClick() {
        navigator.openEditEmail()
    }

    /**
     * Removes the attachment at the given position, so an index outside the list throws
     * IndexOutOfBoundsException. Dropping from 2 to 1 makes the add button visible again.
     */
    override fun onTopicIndexSelected(index: Int) {
        view.showTopicError(index)
        attachments.removeAt(index)
        view.setAddAttachmentButtonVisible(attachments.size < 2)
    }

    /**
     * Example: adding a second URI brings the size to 2, and 2 < 2 is false, so the add button is
     * hidden.
     */
    override fun onAttachmentAdded(uri: Uri) {
        attachments.add(uri)
        view.addAttachment(uri)
        view.setAddAttachmentButtonVisible(attachments.size < 2)
    }

    /**
     * Follows the same convention as onEmailFieldsToggled: a blank message passes true to
     * setSubmitButtonVisible.
     */
    override fun onMessageChanged(message: String) {
        view.setSubmitButtonVisible(message.isBlank())
    }

    override fun onAttachClick() {
        navigator.openImagePicker()
    }

    /**
     * Overrides whatever order the receipt lookups chose.
     */
    override fun onOrderSelected(order: Order) {
        this.order = order
        view.setReceipt(order)
        view.showSubmittedDialog()
    }

    /**
     * The error shows only while the stored email is missing; in both branches the submit state is
     * recomputed with email field visibility as its base.
     */
    override fun onEmailChanged(email: String) {
        if (emailMissing && email.isInvalidEmail()) {
            view.showMessage(R.string.contact_us_error_no_email)
            updateSubmitButton(view.getEmailFieldsVisible())
        } else {
            view.hideLoading()
            updateSubmitButton(view.getEmailFieldsVisible())
        }
    }

    override fun onCloseClick() {
        view.selectTopic(R.string.contact_us_order_spinner_title, SupportFormField.ORDER)
    }

    /**
     * Example: with active true, emailMissing true and an invalid entered email, the button is
     * disabled. When emailMissing is false, the entered email is ignored.
     */
    private fun updateSubmitButton(active: Boolean) {
        var value = active
        if (emailMissing) {
            value = value && !view.getEnteredEmail().isInvalidEmail()
        }
        view.setSubmitButtonEnabled(value)
    }
}
