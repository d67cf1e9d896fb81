/*
 * Builds a contact form screen as a ConstraintLayout that inflates its layout once and wires
 * debounced click and text-change listeners to helper objects that receive this view. It also
 * exposes setters that a presenter calls to show, hide and fill the form's sections. The presenter
 * must be set through setPresenter before any callback that reads it runs, because the field is
 * lateinit. Topic, reason and receipt choices are held in RecyclerView adapters built by
 * setTopics, setReasons and setReceipts, and they appear only when selectTopic places one of them
 * in the shared bottom sheet. Attachments are children of llAttachments placed before its last
 * child, and a LoadingPopup is created on first need and shown when the view attaches to a window
 * while showLoading is true.
 */
package contactus

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.ItemProvider
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactReason
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactTopic
import popups.ActionHolder
import app.auth.dpToPx
import app.auth.formatDateTime
import app.auth.loadCircleImage
import app.auth.reportError
import ui.debounce.setDebouncedClickListener
import app.auth.onTextChanged
import app.auth.setVisible
import app.rating.AlertDialogBuilder
import app.rating.HorizontalDividerDecoration
import app.rating.LoadingPopup
import java.text.ParseException

class ContactUsView2(context: Context) : ConstraintLayout(context), ContactUsView {

    /**
     * Created on first access through the lazy delegate and then reused; showAttachmentChooser
     * reassigns its callbacks on every call.
     */
    val postSendPopup: ActionHolder by lazy(PresenterProvider(context))

    /**
     * Reading this before setPresenter throws UninitializedPropertyAccessException. The reason
     * listener, the alert actions, the attachment clicks and the receipt rows all call it.
     */
    internal lateinit var presenter: ContactUsPresenterContract
    /**
     * Starts as true, so onAttachedToWindow shows the overlay unless setShowLoading(false) runs
     * before the view is attached.
     */
    private var showLoading: Boolean = true

    override fun setShowLoading(isVisible: Boolean) {
        showLoading = isVisible
    }

    /**
     * The cast throws ClassCastException when the context is not a ContactUsActivity, so this view
     * only works inside that activity.
     */
    val activity = context as ContactUsActivity
    /**
     * Passed to showAttachmentChooser, where only CONFIRM_EMAIL gets its own callbacks and every
     * other value takes the shared branch.
     */
    enum class PostSendState { CONFIRM_EMAIL, EMAIL_CONFIRMED, THANKS_FOR_INPUT, REFUNDED }
    /**
     * One dialog serves every selectTopic call; its content view is replaced each time it opens.
     */
    private val bottomSheet = BottomSheetDialog(context)
    /**
     * Stays null until setReasons runs, and the topic and receipt adapters likewise wait for their
     * setters. If selectTopic runs first, the sheet's RecyclerView gets a null adapter.
     */
    private var reasonAdapter: OptionAdapter<ContactReason>? = null
    private var topicAdapter: OptionAdapter<ContactTopic>? = null
    private var receiptAdapter: ReceiptAdapter? = null
    /**
     * Created lazily by onAttachedToWindow or showNoReceiptsMessage and hidden by closeScreen.
     */
    private var loadingOverlay: LoadingPopup? = null

    /**
     * Passing this as the root puts the layout's children directly into this ConstraintLayout, so
     * every later findViewById call resolves against them. The inflate must therefore come before
     * the listener wiring below.
     */
    init { View.inflate(activity, R.layout.contact_us_view, this)

        findViewById<TextView>(R.id.tvSelectedTopic)
            .setDebouncedClickListener(OnSubmitClick(this))

        findViewById<LinearLayout>(R.id.llSelectedReceipt)
            .setDebouncedClickListener(OnCloseClick(this))

        findViewById<ImageView>(R.id.ivPickImage)
            .setDebouncedClickListener(OnAttachClick(this))

        findViewById<Button>(R.id.btnSubmit)
            .setDebouncedClickListener(OnEmailToggle(this))

        findViewById<ImageButton>(R.id.ivToolbarBack)
            .setDebouncedClickListener(OnBackClick(this))

        findViewById<EditText>(R.id.etEmail)
            .onTextChanged(OnEmailTextChanged(this))

        findViewById<EditText>(R.id.etMessage).onTextChanged(OnMessageTextChanged(this))

    }

    override fun setPresenter(presenter: ContactUsPresenterContract) {
        this.presenter = presenter
    }

    override fun setToolbarTitle(titleId: Int) {
        findViewById<TextView>(R.id.tvToolbarTitle).setText(titleId)
    }

    override fun setTopicSectionVisible(visible: Boolean) = setViewsVisible(visible,
        findViewById<TextView>(R.id.tvSelectTopicTitle),
        findViewById<TextView>(R.id.tvSelectedTopic),
        findViewById<ImageView>(R.id.ivSelectedTopicArrow)
    )

    override fun setReasonSectionVisible(visible: Boolean) = setViewsVisible(visible,
        findViewById<TextView>(R.id.tvSelectReasonTitle),
        findViewById<TextView>(R.id.tvSelectedReason),
        findViewById<ImageView>(R.id.ivSelectedReasonArrow))

    /**
     * Also hides tvMessageError by calling setSubmitButtonVisible(false), whatever value visible
     * has.
     */
    override fun setMessageSectionVisible(visible: Boolean) {
        setViewsVisible(visible, findViewById<EditText>(R.id.etMessage), findViewById<TextView>(R.id.tvMessageTitle))
        setSubmitButtonVisible(false)
    }

    override fun setAttachmentSectionVisible(visible: Boolean) = setViewsVisible(visible,
        findViewById<TextView>(R.id.tvAttachmentsTitle),
        findViewById<LinearLayout>(R.id.llAttachments))

    override fun setAddAttachmentButtonVisible(visible: Boolean) = setViewsVisible(visible,
        findViewById<ImageView>(R.id.ivPickImage))

    override fun setSubmitButtonEnabled(enabled: Boolean) { findViewById<Button>(R.id.btnSubmit).isEnabled = enabled }

    override fun setContactInfoSectionVisible(visible: Boolean) {
        setViewsVisible(visible, findViewById<TextView>(R.id.tvContactInfoSectionTitle), findViewById<TextView>(R.id.tvEmailTitle), findViewById<EditText>(R.id.etEmail))
    }

    override fun setHelperBoxTitle(titleRes: Int) {
        findViewById<TextView>(R.id.helperBoxTitle).text = context.getString(titleRes)
    }

    override fun setHelperBoxDescription(descriptionRes: Int) {
        findViewById<TextView>(R.id.helperBoxDescription).text = context.getString(descriptionRes)
    }

    override fun setTopicSpinnerTitle(titleId: Int) {
        findViewById<TextView>(R.id.tvSelectTopicTitle).setText(titleId)
    }

    override fun setReasonSpinnerTitle(titleId: Int) {
        findViewById<TextView>(R.id.tvSelectReasonTitle).setText(titleId)
    }

    fun setReceiptSpinnerTitle(titleId: Int) {
        findViewById<TextView>(R.id.tvSelectReceiptTitle).setText(titleId)
    }

    /**
     * Light gray marks a placeholder and black marks a real value. The same rule colours both the
     * selected-value fields and the rows of the option list.
     */
    fun applyPlaceholderColor(view: TextView, placeHolder: Boolean) {

        view.setTextColor(ContextCompat.getColor(activity.applicationContext,
            if (placeHolder) R.color.light_gray else android.R.color.black))

    }

    /**
     * topic.get() yields a string resource id, which is why setText(Int) is used. NO_SELECTION is
     * drawn in the placeholder colour.
     */
    override fun setTopic(topic: ContactTopic) {
        findViewById<TextView>(R.id.tvSelectedTopic).setText(topic.get())
        applyPlaceholderColor(findViewById<TextView>(R.id.tvSelectedTopic), topic == ContactTopic.NO_SELECTION)
    }

    override fun setReason(reason: ContactReason) {
        findViewById<TextView>(R.id.tvSelectedReason).setText(reason.get())
        applyPlaceholderColor(findViewById<TextView>(R.id.tvSelectedReason), reason == ContactReason.NO_SELECTION)
    }

    /**
     * Clearing first keeps at most one receipt row in llSelectedReceipt. The row is bound with
     * interaction off, so tapping it does not call the presenter.
     */
    override fun setReceipt(order: Order) {
        findViewById<LinearLayout>(R.id.llSelectedReceipt).removeAllViews()
        findViewById<LinearLayout>(R.id.llSelectedReceipt).addView(ReceiptItemView(context, order))
    }

    /**
     * Applies the same flag to each view in turn; with no views passed it does nothing.
     */
    fun setViewsVisible(visible: Boolean, vararg views: View) { for (view in views) view.setVisible(visible) }

    /**
     * Only toggles tvMessageError. When it is shown, the scroller gets the error text as both
     * child and focused view, so it can scroll the error into view.
     */
    override fun setSubmitButtonVisible(visible: Boolean) {
        findViewById<TextView>(R.id.tvMessageError).isVisible = visible
        if (visible) findViewById<ScrollView>(R.id.scroller).requestChildFocus(findViewById<TextView>(R.id.tvMessageError), findViewById<TextView>(R.id.tvMessageError))
    }

    override fun setTopics(vararg topics: ContactTopic) {
        topicAdapter = OptionAdapter(activity, *topics)
    }

    override fun setReasons(vararg reasons: ContactReason) {
        // Each call replaces tvSelectedReason's click listener with one that calls
        // presenter.onGalleryClick.
        findViewById<TextView>(R.id.tvSelectedReason).setDebouncedClickListener { presenter.onGalleryClick() }
        // The spread operator passes the array on to the adapter's vararg parameter.
        reasonAdapter = OptionAdapter(activity, *reasons)
    }

    override fun setReceipts(orders: List<Order>) {
        // Copies the list into an array. Unlike OptionAdapter, ReceiptAdapter shows every entry,
        // including the first.
        receiptAdapter = ReceiptAdapter(activity, orders.toTypedArray())
    }

    override fun clearInputs() {
        // Fades both helper texts to full opacity over 100 ms; clearAttachments runs the same
        // animation back to transparent.
        findViewById<TextView>(R.id.helperBoxTitle).animate().setDuration(100).alpha(1.0f).start()
        findViewById<TextView>(R.id.helperBoxDescription).animate().setDuration(100).alpha(1.0f).start()

    }

    override fun clearAttachments() {
        findViewById<TextView>(R.id.helperBoxTitle).animate().setDuration(100).alpha(0.0f).start()
        findViewById<TextView>(R.id.helperBoxDescription).animate().setDuration(100).alpha(0.0f).start()

    }

    /**
     * sorryLayout is VISIBLE when enabled is true and GONE otherwise.
     */
    override fun setAttachmentsEnabled(enabled: Boolean) { findViewById<LinearLayout>(R.id.sorryLayout).setVisibility(if (enabled) View.VISIBLE else View.GONE) }

    /**
     * curlyArrow and foodDateLabelInfoLayout both follow the flag, so they always appear or
     * disappear together.
     */
    override fun setEmailRequired(required: Boolean) {
        findViewById<ImageView>(R.id.curlyArrow).setVisibility(if (required) View.VISIBLE else View.GONE)
        findViewById<LinearLayout>(R.id.foodDateLabelInfoLayout).setVisibility(if (required) View.VISIBLE else View.GONE)
    }

    /**
     * checked sets the visibility of the receipt views. An order is returned only when checked is
     * true and no receipt row exists yet. For example, with orders [A, B] and an empty row, the
     * first call shows A and returns A, and a second call returns null because childCount is now
     * 1. receiptAdapter!! throws if setReceipts never ran, and orders[0] throws on an empty list.
     */
    override fun findSelectedReceipt(checked: Boolean, findMatch: Boolean): Order? {

        setViewsVisible(checked,
            findViewById<TextView>(R.id.tvSelectReceiptTitle),
            findViewById<LinearLayout>(R.id.llSelectedReceipt),
            findViewById<ImageView>(R.id.ivSelectedReceiptArrow))

        return if (checked && findViewById<LinearLayout>(R.id.llSelectedReceipt).childCount == 0) {
            val order = receiptAdapter!!.orders[0]
            setReceipt(order)
            if (findMatch) {
                // lock the receipt after matching
                val receiptView = findViewById<LinearLayout>(R.id.llSelectedReceipt).getChildAt(0) as ReceiptItemView
                // The store name and date turn light gray so the locked row reads as fixed.
                receiptView.findViewById<TextView>(R.id.tvStoreName).setTextColor(ContextCompat.getColor(receiptView.context, R.color.light_gray))
                receiptView.findViewById<TextView>(R.id.tvOrderDate).setTextColor(ContextCompat.getColor(receiptView.context, R.color.light_gray))
                receiptView.setOnClickListener(null)
                // Clearing the container's listener removes the one set in init. setReceipt only
                // swaps children, so the container stays without a listener afterwards.
                findViewById<LinearLayout>(R.id.llSelectedReceipt).setOnClickListener(null)
                // INVISIBLE hides the arrow but keeps its space, so the layout does not shift.
                findViewById<ImageView>(R.id.ivSelectedReceiptArrow).setVisibility(View.INVISIBLE)
            }
            order
        } else null
    }

    fun setMessageTitle(titleRes: Int) {
        findViewById<TextView>(R.id.tvMessageTitle).setText(titleRes)
    }

    /**
     * Only hides tvEmailError.
     */
    override fun hideLoading() {
        findViewById<TextView>(R.id.tvEmailError).visibility = View.GONE
    }

    /**
     * Sets both isEnabled and isClickable on btnSubmit.
     */
    override fun setEmailFieldsEnabled(enabled: Boolean) {
        val btnSubmit = findViewById<Button>(R.id.btnSubmit)
        btnSubmit.isEnabled = enabled
        btnSubmit.isClickable = enabled
    }

    /**
     * etEmail's visibility speaks for the whole contact group, because setEmailFieldsVisible
     * toggles those views together.
     */
    override fun getEmailFieldsVisible(): Boolean
        = findViewById<EditText>(R.id.etEmail).isVisible
        /**
         * Always hides tvEmailError as well, so an earlier error does not reappear when the fields
         * are shown again.
         */
        override fun setEmailFieldsVisible(value: Boolean) {
            setViewsVisible(value, findViewById<TextView>(R.id.tvContactInfoSectionTitle), findViewById<TextView>(R.id.tvEmailTitle), findViewById<EditText>(R.id.etEmail))
            findViewById<TextView>(R.id.tvEmailError).isVisible = false
        }

    /**
     * Returns an empty string when nothing has been typed.
     */
    override fun getEnteredEmail(): String
        = findViewById<EditText>(R.id.etEmail).text.toString()

    override fun getMessage(): String
        = findViewById<EditText>(R.id.etMessage).text.toString()

    /**
     * The dialog is not cancelable, so it closes through a button. Positive calls
     * presenter.onAttachClick and negative calls presenter.onEmailFieldsToggled(true).
     */
    override fun showReasonError() {
        AlertDialogBuilder(activity).apply {
            setTitle(R.string.contact_us_photo_alert_title)
            setDescription(R.string.contact_us_photo_alert_msg)
            setPositiveText(R.string.contact_us_photo_alert_positive_btn)
            setPositiveAction { presenter.onAttachClick() }
            setNegativeText(R.string.contact_us_photo_alert_negative_btn)
            setNegativeAction { presenter.onEmailFieldsToggled(true) }
            cancelable = false
            setDismissListener { }
            show()
        }
    }

    override fun showErrorToast(messageRes: Int) {
        Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * The parameter is a string resource id shown in tvEmailError, which is then made visible.
     */
    override fun showMessage(tooLong: Int) {
        findViewById<TextView>(R.id.tvEmailError).setText(tooLong)
        findViewById<TextView>(R.id.tvEmailError).isVisible = true
    }

    /**
     * Inflates a fresh sheet layout on every call. contains picks which stored adapter fills it,
     * and the adapters are reused between openings.
     */
    override fun selectTopic(titleRes: Int, contains : SupportFormField) {
        val view = activity.layoutInflater.inflate(R.layout.contact_us_bottom_sheet, null)

        view.findViewById<TextView>(R.id.tvSheetTitle).setText(titleRes)
        view.findViewById<ImageView>(R.id.ivClose).setDebouncedClickListener { bottomSheet.cancel() }

        val rvBottomSheetItems = view.findViewById<RecyclerView>(R.id.rvBottomSheetItems)
        rvBottomSheetItems.layoutManager = LinearLayoutManager(rvBottomSheetItems.context)

        rvBottomSheetItems.adapter = when (contains) {
            SupportFormField.TOPIC -> topicAdapter
            SupportFormField.REASON -> reasonAdapter
            SupportFormField.ORDER -> receiptAdapter
        }

        // The RecyclerView is new on each call, so each sheet gets exactly one divider decoration.
        rvBottomSheetItems.addItemDecoration(
            HorizontalDividerDecoration(
                rvBottomSheetItems.context,
                dpToPx(16))
        )

        // Only the order list subscribes to activity.orderUpdates and redraws all rows on each
        // emission. The subscription is handed to activity.addDisposable.
        if (contains == SupportFormField.ORDER) {
            activity.addDisposable(activity.orderUpdates().subscribe { rvBottomSheetItems.adapter?.notifyDataSetChanged() })
        }

        with(bottomSheet) {
            setContentView(view)
            // The ?. chain skips setting the animation when the dialog has no window.
            window?.attributes?.windowAnimations = R.style.DialogAnimation
            show()
        }

    }

    /**
     * Only cancels the shared bottom sheet.
     */
    override fun showSubmittedDialog() {
        bottomSheet.cancel()
    }

    /**
     * For CONFIRM_EMAIL, confirming calls presenter.onCameraClick and dismissing calls
     * presenter.onClearClick. For any other state, including null, dismissing finishes the
     * activity while onConfirm keeps whatever was set before. The second argument to show is true
     * for every state except CONFIRM_EMAIL.
     */
    override fun showAttachmentChooser(state: PostSendState?) {
        if (state == PostSendState.CONFIRM_EMAIL) {
            val popup = postSendPopup
            popup.onConfirm = { presenter.onCameraClick() }
            popup.onDismiss = { presenter.onClearClick() }
        } else {
            postSendPopup.onDismiss = { activity.finish() }
        }
        postSendPopup.show(state, state != PostSendState.CONFIRM_EMAIL)
    }

    /**
     * Hides the overlay if one was ever created and does nothing otherwise.
     */
    override fun closeScreen() {
        loadingOverlay?.hide()
    }

    /**
     * Runs on every attach, so a detached and reattached view shows the overlay again while
     * showLoading is still true.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (showLoading) {
            if (loadingOverlay == null) {
                loadingOverlay = LoadingPopup(context)
            }
            loadingOverlay!!.show(this)
        }
    }

    override fun showNoReceiptsMessage() {
        // Returns early unless this view's visibility is VISIBLE; otherwise it creates the overlay
        // if needed and shows it.
        if (!isVisible) return
        if (loadingOverlay == null) {
            loadingOverlay = LoadingPopup(context)
        }
        loadingOverlay!!.show(this)
    }

    /**
     * Each photo is inserted before the last child of llAttachments. With one child the index is
     * 0, so the photo goes in front of it. With two photos and that child, the count is 3 and the
     * new photo goes at index 2.
     */
    override fun addAttachment(data: Uri) {

        val photoView = View.inflate(activity, R.layout.contact_us_attachment_view, null)

        val imageView = photoView.findViewById<ImageView>(R.id.ivImage)

        imageView.setImageURI(data)

        val photoIndex = findViewById<LinearLayout>(R.id.llAttachments).childCount - 1
        findViewById<LinearLayout>(R.id.llAttachments).addView(photoView, photoIndex)

        photoView.setDebouncedClickListener {
            // The index is looked up when the tap happens rather than stored, because earlier
            // removals shift the positions.
            val index = findViewById<LinearLayout>(R.id.llAttachments).indexOfChild(photoView)

            presenter.onTopicIndexSelected(index)
        }

    }

    /**
     * Removes the child at index. The indexes that addAttachment's click handler reports refer to
     * this same container.
     */
    override fun showTopicError(index: Int) {

        findViewById<LinearLayout>(R.id.llAttachments).removeViewAt(index)
    }

    override fun hideKeyboard() {
        // Inside with, childCount belongs to llAttachments. Every child but the last is removed,
        // so 3 children become 1.
        with (findViewById<LinearLayout>(R.id.llAttachments)) { findViewById<LinearLayout>(R.id.llAttachments).removeViews(0, childCount - 1) }
    }

    // Item view shown by the generic option adapter
    private inner class OptionItemView<T : ItemProvider<Int>>(context: Context)
        : ConstraintLayout(context) {

        init {
            // Inflates the single-text row layout into this view.
            inflate(activity, R.layout.contact_us_text_item, this)
        }

    }

    private inner class ReceiptItemView(context: Context) : ConstraintLayout(context) {

        init {
            inflate(activity, R.layout.contact_us_receipt_item, this)
        }

        /**
         * Binds at once with interaction off, as used for the selected receipt shown in
         * setReceipt.
         */
        constructor(context: Context, order: Order) : this(context) {
            bindReceipt(order, false)
        }

        /**
         * The logo loads only when storeLogo is non-null. The date is formatted, and on
         * ParseException the raw timeOfPurchase is shown and the error is reported. With
         * enableInteraction false, no click listener is set here.
         */
        fun bindReceipt(order: Order, enableInteraction: Boolean) {
            if (order.storeLogo != null) {
                loadCircleImage(activity, order.storeLogo!!.currentUrl, findViewById<ImageView>(R.id.ivLogo))
            }
            findViewById<TextView>(R.id.tvStoreName).text = order.storeNameAndBranch
            try { findViewById<TextView>(R.id.tvOrderDate).text = formatDateTime(context, order.timeOfPurchase) }
            catch(ex: ParseException) { findViewById<TextView>(R.id.tvOrderDate)?.text = order.timeOfPurchase; reportError(ex) }
            if (enableInteraction) {
                setOnClickListener { presenter.onOrderSelected(order) }
            }
        }

    }

    // ViewHolder needed for use with option adapter
    private inner class OptionViewHolder<T : ItemProvider<Int>>(val optionView: OptionItemView<T>)
        : RecyclerView.ViewHolder(optionView)

    private inner class ReceiptViewHolder(val receiptView: ReceiptItemView)
        : RecyclerView.ViewHolder(receiptView)

    // Generic adapter for displaying clickable options
    private inner class OptionAdapter<T : ItemProvider<Int>>(
        private val context: Context,
        private vararg val items: T
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // Create each view in the list
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each holder gets a new OptionItemView built with the adapter's context.
            return OptionViewHolder(OptionItemView<T>(context))
        }

        // Get the number of items in the list displayed
        override fun getItemCount(): Int {
            // Every item except the first is listed. For example, four items give three rows.
            return items.size - 1 // The first item is not displayed
        }

        // Initialise each view in the list with the respective values
        override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because this adapter's onCreateViewHolder only creates
            // OptionViewHolder instances.
            val holder = rawHolder as OptionViewHolder<T>
            // The +1 offset skips the hidden first item, so row 0 shows items[1].
            val item = items[position + 1]

            with(holder.optionView) {
                findViewById<TextView>(R.id.tvText).setText(item.get())

                // An item whose text is contact_us_no_selection is drawn in the placeholder
                // colour.
                applyPlaceholderColor(findViewById<TextView>(R.id.tvText), item.get() == R.string.contact_us_no_selection)

                // Each bind attaches a new OptionClickListener that carries the row's item and
                // this outer view.
                setOnClickListener(OptionClickListener(item, this@ContactUsView2))
            }
        }

    }

    private inner class ReceiptAdapter(
        private val context: Context,
        val orders: Array<Order>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // Create each view in the list
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Builds the row without data; onBindViewHolder fills it in later.
            return ReceiptViewHolder(ReceiptItemView(context))
        }

        // Get the number of items in the list displayed
        override fun getItemCount(): Int {
            return orders.size
        }

        // Initialise each view in the list with the respective values
        override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = rawHolder as ReceiptViewHolder
            val item = orders[position]

            with(holder.receiptView) {
                // Binds with interaction on, so tapping a row calls presenter.onOrderSelected with
                // that order.
                bindReceipt(item, true)
            }
        }

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
