/*
 * Renders one order as a card. bindOrder copies the order's pickup window, quantity, price
 * breakdown, order ID, store, collection notes, food-safety text, packaging rule and status into
 * child views, then wires click handlers on the store, cancel, help and order-ID views. Child
 * views are reached through findViewCached, which stores findViewById results in viewCache so
 * repeated binds reuse the same references. The last bound OrderState is kept in state, so a later
 * bind can tell that the status changed and cross-fade the status text and icon. setStatus and
 * setCancelButtonVisible toggle the cancel button and its help text outside bindOrder, so
 * whichever call runs last decides their visibility.
 */
package app.order.reminder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.auth.AnimatorCallbacks
import app.auth.bindMagicBagText
import app.auth.formatDate
import app.auth.formatDateTime
import app.auth.formatUtc
import app.auth.isNetworkConnected
import app.auth.isToday
import app.auth.isTomorrow
import app.rating.AlertDialogBuilder
import app.rating.CheckoutPriceView
import utils.formatPrice
import data.transactions.NumberUtils
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.model.HelpDeskCategory
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import network.ApiUtils
import ui.debounce.setDebouncedClickListener
import androidx.core.widget.TextViewCompat

/**
 * The order property written in bindOrder is not declared in this class and comes from
 * BaseOrderCardView.
 */
class OrderStatusView(context: Context) : BaseOrderCardView(context) {
    companion object {
        const val ZERO = 0

    }

    /**
     * Inflates the layout into this view and sets RecyclerView layout params, so the card spans
     * the list width and wraps its content height. Every findViewCached lookup relies on this
     * inflation having run first.
     */
    init {
        inflate(context, R.layout.order_status_module_view, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Last OrderState passed to bindOrder. It is null until the first bind, so a first bind never
     * counts as a state change.
     */
    var state: OrderState? = null

    /**
     * Child views keyed by resource ID, filled lazily by findViewCached. Entries are never removed
     * in this class.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Delegates to findViewCached.
     */
    fun findCachedView(id: Int): View? = findViewCached(id)

    /**
     * Returns the stored view for resId, or looks it up and stores it only when it is found. A
     * missing ID yields null and is looked up again on the next call. Callers cast or force-unwrap
     * the result, so a missing ID or a different view type throws at the call site.
     */
    fun findViewCached(resId: Int): View? {
        return viewCache[resId] ?: findViewById<View>(resId)?.also { view ->
            viewCache[resId] = view
        }
    }

    /**
     * Fills every section of the card from order and can run again on the same card. The price
     * container is cleared before it is refilled, and the status block compares against the
     * previously bound state.
     */
    override fun bindOrder(order: Order) {
        this.order = order

        // True only when an earlier bind happened and its state differs. For example, ACTIVE then
        // REDEEMED gives true, while a first bind or ACTIVE then ACTIVE gives false. It must be
        // computed before the next line overwrites state.
        val stateUpdated = state != null && state != order.state
        state = order.state
        // These labels and formatted pickup-start strings are used later only for the collect-date
        // text. ACTIVE uses the day labels and todayStr; REDEEMED, UNREDEEMED and NOT_COLLECTED
        // use todayTimeStr.
        val today = context.getString(R.string.generic_collection_time_label_today)
        val tomorrow = context.getString(R.string.generic_collection_time_label_tomorrow)
        val todayStr = formatDate(context, order.pickupInterval?.intervalStart)
        val todayTimeStr = formatDateTime(context, order.pickupInterval?.intervalStart)
        // Cancelled orders skip this block. For any other order, a non-null interval shows the
        // collection section and fills the time template with the formatted start and end. Nothing
        // here hides the section when the interval is null.
        if (order.state != OrderState.REFUNDED_OR_CANCELLED) {
            order.pickupInterval?.let { interval ->
                findViewCached(R.id.collectionInfoLayout)!!.visibility = View.VISIBLE
                (findViewCached(R.id.tvCollectTime) as TextView).apply {
                    text = context.getString(R.string.order_status_collect_time).format(
                        formatUtc(context, interval.intervalStart),
                        formatUtc(context, interval.intervalEnd)
                    )
                }
            }
        }
        (findViewCached(R.id.tvQuantityLabel) as TextView).apply {
            // The quantity label comes from a format string that takes order.quantity.
            text = String.format(
                context.getString(R.string.order_status_quantity),
                order.quantity
            )
        }
        (findViewCached(R.id.priceContainer) as LinearLayout).removeAllViews()
        // The container is emptied just above so that rows do not pile up across rebinds. When
        // showSalesTaxes is set and ApiUtils.isNotNullOrEmpty accepts salesTaxes, a subtotal row
        // comes first, followed by one row per described tax. The total row is always appended
        // last. For example, two taxes where one lacks a description gives subtotal, one tax row
        // and total, three rows in all. Without taxes, only the total row is added.
        if (order.showSalesTaxes && ApiUtils.isNotNullOrEmpty(order.salesTaxes)) {
            ((findViewCached(R.id.priceContainer) as LinearLayout).addView(
                CheckoutPriceView(
                    context, resources.getString(R.string.checkout_view_label_subtotal_amount),
                    formatPrice(order.priceExcludingTaxes)
                )
            ))
            // Taxes with a null description get no row, so the !! below only runs after the null
            // check.
            order.salesTaxes?.forEach {
                if (it.taxDescription != null) {
                    (findViewCached(R.id.priceContainer) as LinearLayout).addView(
                        CheckoutPriceView(
                            context, it.taxDescription!!, formatPrice(it.taxAmount)
                        )
                    )
                }
            }

        }
        (findViewCached(R.id.priceContainer) as LinearLayout).addView(
            CheckoutPriceView(
                context, resources.getString(R.string.checkout_view_label_total_amount),
                formatPrice(order.priceIncludingTaxes), true
            )
        )

        // A long ID is cut to its last four characters with the click-to-see label, but only while
        // bigOrderId currently shows four or fewer characters. For example, orderId ABC12345 first
        // shows 2345. If bigOrderId already holds longer text, the else branch writes the full ID
        // with the plain label, so a full ID stays full across rebinds. IDs of four characters or
        // fewer always show in full.
        if (order.orderId.length > 4 && (findViewCached(R.id.bigOrderId) as TextView).text.toString().length <= 4) {
            (findViewCached(R.id.tvOrderID) as TextView).text =
                context.getString(R.string.order_status_order_id_click_to_see)
            (findViewCached(R.id.bigOrderId) as TextView).text =
                order.orderId.substring(order.orderId.length - 4)
        } else {
            (findViewCached(R.id.tvOrderID) as TextView).text =
                context.getString(R.string.order_status_order_id)
            (findViewCached(R.id.bigOrderId) as TextView).text = order.orderId
        }
        (findViewCached(R.id.tvStoreName) as TextView).text = order.storeName
        (findViewCached(R.id.storeAddress) as TextView).text = order.pickupLocation?.address?.streetAddress
        (findViewCached(R.id.storeInfoLayout) as ConstraintLayout).setDebouncedClickListener {
            // The context is cast to Activity, so tapping the store row throws unless the card is
            // hosted with an Activity context.
            val activity = context as Activity
            val storeId = order.storeId
            val intent = Intent(activity, StoreViewActivity::class.java)
            // store_id is added only when the order has one. from_deeplink is always false from
            // here.
            if (storeId != null) {
                intent.putExtra("store_id", storeId)
            }
            intent.putExtra("from_deeplink", false)
            // The slide transition is set right after startActivity so that it applies to the
            // activity just launched.
            activity.startActivity(intent)
            (context as Activity).overridePendingTransition(
                R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left
            )
        }
        // A non-null itemCollectionInfo shows the extra-info row with that text. Nothing here
        // hides the row when the value is null; only the NOT_COLLECTED branch below hides it.
        order.itemCollectionInfo?.let { itemText ->
            findViewCached(R.id.extraInfoLayout)!!.visibility = View.VISIBLE
            (findViewCached(R.id.tvExtraInfo) as TextView).text = itemText
            (findViewCached(R.id.extraInfoLayout) as ConstraintLayout).setDebouncedClickListener {
                AlertDialogBuilder(context as Activity).apply {
                    title(R.string.order_what_is_next_important_title)
                    // Reads the order bound at click time rather than the captured itemText, so
                    // after a rebind the dialog shows the newest value. The !! assumes an order is
                    // still bound.
                    message = this@OrderStatusView.order!!.itemCollectionInfo
                    positiveBtn(R.string.allergens_popup_positive_button)
                    show()
                }
            }
        }
        // Buffet orders start from their own handling instruction, or the default buffet string
        // when that is null. Non-buffet orders start from null.
        var foodSafetyText: String? = if (order.isBuffet) {
            order.buffetHandlingInstruction ?: resources.getString(R.string.item_view_buffet_instructions)
        } else null
        // Only a non-blank general instruction is added. After buffet text it is joined with a
        // space, two newlines and a space. For example, a buffet order with no instruction of its
        // own plus Keep cold gives the default text, then the separator, then Keep cold.
        if (order.foodHandlingInstruction != null && order.foodHandlingInstruction?.isNullOrBlank() != true) {
            foodSafetyText = if (foodSafetyText != null) {
                "$foodSafetyText \n\n ${order.foodHandlingInstruction}"
            } else {
                // With no buffet text, the general instruction stands alone.
                order.foodHandlingInstruction
            }
        }

        // With no text at all, the whole food-safety section is hidden. Otherwise it is shown, and
        // tapping it opens the full text in a dialog.
        if (foodSafetyText == null) {
            (findViewCached(R.id.foodSafetyLayout) as ConstraintLayout).visibility = View.GONE
        } else {
            (findViewCached(R.id.tvFoodSafety) as TextView).text = foodSafetyText
            (findViewCached(R.id.foodSafetyLayout) as ConstraintLayout).visibility = View.VISIBLE
            // A val copy fixes the text the click dialog shows, so the closure does not read the
            // var.
            val foodText = foodSafetyText
            (findViewCached(R.id.foodSafetyLayout) as ConstraintLayout).setDebouncedClickListener {
                AlertDialogBuilder(context as Activity).apply {
                    title(R.string.item_view_description_food_handling_popup_title)
                    message = foodText
                    positiveBtn(R.string.allergens_popup_positive_button)
                    show()
                }
            }
            (findViewCached(R.id.tvFoodSafety) as TextView).apply {
                // Registers an EllipsisVisibilityListener on tvFoodSafety together with
                // foodSafetyBtn. Each bind that reaches here adds another listener, and none is
                // removed in this class.
                viewTreeObserver.addOnGlobalLayoutListener(
                    EllipsisVisibilityListener(
                        this,
                        this,
                        findViewCached(R.id.foodSafetyBtn) as TextView
                    )
                )
            }
        }
        // UNKNOWN hides the packaging row. Each other named option only sets the row's text; the
        // row is not made visible again here. The last two options use getText, which keeps any
        // styling spans from the string resource, unlike getString. Any other value, including
        // null, leaves the row unchanged.
        when (order.packagingOption) {
            PackagingOptions.UNKNOWN -> {
                (findViewCached(R.id.packagingLayout) as ConstraintLayout).visibility = View.GONE
            }
            PackagingOptions.CANT_BRING_ANYTHING -> {
                (findViewCached(R.id.tvPackaging) as TextView).text =
                    context.getString(R.string.item_view_directions_packaging_cant_bring_anything)
            }
            PackagingOptions.BAG_ALLOWED -> {
                (findViewCached(R.id.tvPackaging) as TextView).text =
                    context.getString(R.string.item_view_directions_packaging_bag_allowed)
            }
            PackagingOptions.MUST_BRING_BAG -> {
                (findViewCached(R.id.tvPackaging) as TextView).text =
                    context.getString(R.string.item_view_directions_packaging_must_bring_bag)
            }
            PackagingOptions.MUST_BRING_PACKAGING -> {
                (findViewCached(R.id.tvPackaging) as TextView).text =
                    context.getString(R.string.item_view_directions_packaging_must_bring_packaging)
            }
            PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                (findViewCached(R.id.tvPackaging) as TextView).text =
                    context.getText(R.string.item_view_packaging_additional_charge_description)
            }
            PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                (findViewCached(R.id.tvPackaging) as TextView).text =
                    context.getText(R.string.item_view_packaging_additional_mandated_charge_description)

            }
            else -> {}
        }
        // This local state shadows the property of the same name for the rest of bindOrder. It
        // holds the label text, while the property keeps the OrderState.
        var state: String? = null
        var drawableId: Drawable? = null
        // Each named state picks an icon and a label, and UNREDEEMED reuses the reserved icon. A
        // null state leaves both null, so the status block below is skipped. Any other value gets
        // the reserved icon with an empty label.
        when (order.state) {
            OrderState.ACTIVE ->
                drawableId = context.getDrawable(R.drawable.ic_reserved_circle_checkmark).also {
                    state =
                        context.getString(R.string.order_status_state_active)
                }
            OrderState.REDEEMED ->
                drawableId = context.getDrawable(R.drawable.ic_collected_circle_checkmark).also {
                    state =
                        context.getString(R.string.order_status_state_redeemed)
                }
            OrderState.REFUNDED_OR_CANCELLED ->
                drawableId = context.getDrawable(R.drawable.ic_cancelled_circle_x).also {
                    state =
                        context.getString(R.string.order_status_state_cancelled)
                }
            OrderState.UNREDEEMED ->
                drawableId =
                    context.getDrawable(R.drawable.ic_reserved_circle_checkmark).also {
                        state =
                            context.getString(R.string.order_status_state_unredeemed)
                    }
            OrderState.NOT_COLLECTED ->
                drawableId = context.getDrawable(R.drawable.ic_not_collected).also {
                    state =
                        context.getString(R.string.order_status_state_uncollected)
                }
            null -> {}
            else ->
                drawableId = context.getDrawable(R.drawable.ic_reserved_circle_checkmark).also {
                    state = ""
                }
        }
        // Runs only when a label was chosen. On a state change, the text and the icon each fade to
        // alpha 0 over 500 ms, are swapped in the end callback, and fade back in. The listener is
        // cleared before the fade-in so that its end callback does not run the swap again.
        state?.let { status ->
            if (stateUpdated) {
                (findViewCached(R.id.tvStatus) as TextView).animate().alpha(0f).duration =
                    500L
                (findViewCached(R.id.tvStatus) as TextView).animate()
                    .setListener(AnimatorCallbacks(endCallback = {
                        (findViewCached(R.id.tvStatus) as TextView).text = status
                        (findViewCached(R.id.tvStatus) as TextView).animate().setListener(null).alpha(1f).duration =
                            500L
                    })).duration = 500L
                (findViewCached(R.id.imStatus) as ImageView).animate().alpha(0f).duration =
                    500L
                (findViewCached(R.id.imStatus) as ImageView).animate()
                    .setListener(AnimatorCallbacks(endCallback = {
                        (findViewCached(R.id.imStatus) as ImageView).setImageDrawable(drawableId)
                        (findViewCached(R.id.imStatus) as ImageView).animate().setListener(null).alpha(1f).duration =
                            500L
                    })).duration = 500L
                // A change into REFUNDED_OR_CANCELLED also removes parentLayout's layout
                // transition before switching to the cancelled-only views. It then sets up the
                // text and icon fades again, with a 500 ms start delay and the same label and
                // drawable.
                if (order.state == OrderState.REFUNDED_OR_CANCELLED) {
                    (findViewCached(R.id.parentLayout) as LinearLayout).layoutTransition = null
                    (findViewCached(R.id.cancelledInfoText) as TextView).visibility = View.VISIBLE
                    (findViewCached(R.id.btnCancel) as TextView).visibility = View.GONE
                    (findViewCached(R.id.cancelOrderHelpText) as TextView).visibility = View.GONE
                    (findViewCached(R.id.btnNeedHelp) as TextView).visibility = View.VISIBLE
                    (findViewCached(R.id.collectionInfoLayout) as ConstraintLayout).visibility = View.GONE
                    (findViewCached(R.id.bottomMarginView) as ImageView).visibility = View.GONE
                    (findViewCached(R.id.btnNeedHelp) as TextView).visibility = View.VISIBLE
                    (findViewCached(R.id.tvStatus) as TextView).animate().alpha(0f).duration =
                        500L
                    (findViewCached(R.id.tvStatus) as TextView).animate()
                        .setListener(AnimatorCallbacks(endCallback = {
                            (findViewCached(R.id.tvStatus) as TextView).text = status
                            (findViewCached(R.id.tvStatus) as TextView).animate()
                                .setListener(null).alpha(1f).duration =
                                500L
                        })).setStartDelay(500L)
                        .duration = 500L
                    (findViewCached(R.id.imStatus) as ImageView).animate().alpha(0f).duration =
                        500L
                    (findViewCached(R.id.imStatus) as ImageView).animate()
                        .setListener(AnimatorCallbacks(endCallback = {
                            (findViewCached(R.id.imStatus) as ImageView).setImageDrawable(
                                drawableId
                            )
                            (findViewCached(R.id.imStatus) as ImageView).animate()
                                .setListener(null).alpha(1f).duration =
                                500L
                        })).setStartDelay(500L)
                        .duration = 500L
                }
            } else {
                // Without a state change, the label gets the red bold style for UNREDEEMED and the
                // black bold style otherwise, and the text and icon are set directly. The animated
                // path above does not change the text appearance.
                TextViewCompat.setTextAppearance(
                    findViewCached(R.id.tvStatus) as TextView,
                    if (order.state == OrderState.UNREDEEMED) R.style.body_bold_red else R.style.body_bold_black
                )
                (findViewCached(R.id.tvStatus) as TextView).text = status
                (findViewCached(R.id.imStatus) as ImageView).setImageDrawable(drawableId)
            }
        }

        // Sets per-state visibility and collect-date text. Only NOT_COLLECTED can show the
        // uncollected message; every other named state hides it.
        when (order.state) {
            OrderState.ACTIVE -> {
                // ACTIVE puts a Today or Tomorrow prefix, or an empty one, before the formatted
                // start date. The !! means an active order must have a pickup interval or this
                // throws.
                if (isToday(order.pickupInterval?.intervalStart!!)) {
                    (findViewCached(R.id.tvCollectDate) as TextView).text =
                        context.getString(R.string.order_status_collect_date_pre).format(
                            today,
                            todayStr
                        )
                } else if (isTomorrow(order.pickupInterval?.intervalStart!!)) {
                    (findViewCached(R.id.tvCollectDate) as TextView).text =
                        context.getString(R.string.order_status_collect_date_pre).format(
                            tomorrow,
                            todayStr
                        )
                } else {
                    (findViewCached(R.id.tvCollectDate) as TextView).text =
                        context.getString(R.string.order_status_collect_date_pre).format(
                            "",
                            todayStr
                        )
                }
                findViewCached(R.id.uncollectedMessageLayout)!!.visibility = View.GONE
            }
            // REDEEMED, REFUNDED_OR_CANCELLED, UNREDEEMED and NOT_COLLECTED all hide the cancel
            // button and its help text and show the help button. REDEEMED also shows the collected
            // date and time.
            OrderState.REDEEMED -> {
                (findViewCached(R.id.imStatus) as ImageView).imageTintMode = null
                (findViewCached(R.id.tvCollectDate) as TextView).text =
                    String.format(
                        context.getString(R.string.order_status_collect_date_post),
                        todayTimeStr
                    )
                (findViewCached(R.id.btnCancel) as TextView).visibility = View.GONE
                (findViewCached(R.id.cancelOrderHelpText) as TextView).visibility = View.GONE
                (findViewCached(R.id.btnNeedHelp) as TextView).visibility = View.VISIBLE
                findViewCached(R.id.uncollectedMessageLayout)!!.visibility = View.GONE
            }
            // Repeats the cancelled view switches without animation, which covers a first bind
            // already in this state, where stateUpdated is false.
            OrderState.REFUNDED_OR_CANCELLED -> {
                (findViewCached(R.id.imStatus) as ImageView).imageTintMode = null
                (findViewCached(R.id.btnCancel) as TextView).visibility = View.GONE
                (findViewCached(R.id.btnNeedHelp) as TextView).visibility = View.VISIBLE
                (findViewCached(R.id.cancelOrderHelpText) as TextView).visibility = View.GONE
                (findViewCached(R.id.cancelledInfoText) as TextView).visibility = View.VISIBLE
                (findViewCached(R.id.collectionInfoLayout) as ConstraintLayout).visibility = View.GONE
                (findViewCached(R.id.bottomMarginView) as ImageView).visibility = View.GONE
                findViewCached(R.id.uncollectedMessageLayout)!!.visibility = View.GONE
            }
            // UNREDEEMED shows the collection section again and writes the start date and time
            // with the unredeemed template.
            OrderState.UNREDEEMED -> {
                (findViewCached(R.id.imStatus) as ImageView).imageTintMode = null
                (findViewCached(R.id.btnCancel) as TextView).visibility = View.GONE
                (findViewCached(R.id.btnNeedHelp) as TextView).visibility = View.VISIBLE
                (findViewCached(R.id.cancelOrderHelpText) as TextView).visibility = View.GONE
                (findViewCached(R.id.tvCollectDate) as TextView).text =
                    String.format(
                        context.getString(R.string.order_status_collect_date_unredeemed_pre),
                        todayTimeStr
                    )
                (findViewCached(R.id.collectionInfoLayout) as ConstraintLayout).visibility = View.VISIBLE
                (findViewCached(R.id.bottomMarginView) as ImageView).visibility = View.GONE
                findViewCached(R.id.uncollectedMessageLayout)!!.visibility = View.GONE
            }
            // NOT_COLLECTED uses the same template and also hides the extra-info and packaging
            // rows.
            OrderState.NOT_COLLECTED -> {
                (findViewCached(R.id.imStatus) as ImageView).imageTintMode = null
                (findViewCached(R.id.btnCancel) as TextView).visibility = View.GONE
                (findViewCached(R.id.btnNeedHelp) as TextView).visibility = View.VISIBLE
                (findViewCached(R.id.cancelOrderHelpText) as TextView).visibility = View.GONE
                (findViewCached(R.id.collectionInfoLayout) as ConstraintLayout).visibility = View.VISIBLE
                (findViewCached(R.id.tvCollectDate) as TextView).text =
                    String.format(
                        context.getString(R.string.order_status_collect_date_unredeemed_pre),
                        todayTimeStr
                    )
                (findViewCached(R.id.bottomMarginView) as ImageView).visibility = View.GONE
                (findViewCached(R.id.extraInfoLayout) as ConstraintLayout).visibility = View.GONE
                // The uncollected message appears only when the order changed into NOT_COLLECTED
                // while bound to this card. A first bind already in that state leaves the
                // message's visibility unchanged.
                if (stateUpdated) {
                    findViewCached(R.id.uncollectedMessageLayout)!!.visibility = View.VISIBLE
                }

                (findViewCached(R.id.packagingLayout) as ConstraintLayout).visibility = View.GONE
            }
            else -> {}
        }
        // Runs after tvStoreName has received storeName above and passes storeNameAndBranch and
        // the item name. Quantity falls back to 0 when null.
        bindMagicBagText(
            context,
            findViewCached(R.id.tvStoreName) as TextView,
            order.storeNameAndBranch,
            findViewCached(R.id.tvItemName) as TextView,
            order.itemName, order.quantity ?: 0
        )
        (findViewCached(R.id.tvStoreName) as TextView).setDebouncedClickListener(StoreOpenClickHandler(order, this))
        (findViewCached(R.id.btnCancel) as TextView).setDebouncedClickListener {
            (context as OrderActivity).apply {
                // The context is cast to OrderActivity. When offline, a long toast is shown;
                // otherwise a confirmation dialog opens whose positive button calls cancelOrder on
                // that activity.
                if (!this.isNetworkConnected()) {
                    Toast.makeText(
                        this,
                        R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else {
                    // Keeps the OrderActivity in a name, because inside AlertDialogBuilder.apply,
                    // this refers to the builder.
                    val activity = this
                    AlertDialogBuilder(this).apply {
                        title(R.string.cancel_order_popup_title)
                        positiveBtn(R.string.cancel_order_popup_positive_btn)
                        positiveBtnBackground(R.drawable.button_primary_warning_bg_states)
                        // The order is cancelled only from the positive button; the negative
                        // button just closes the dialog.
                        positiveBtnAction { activity.cancelOrder() }
                        negativeBtn(R.string.cancel_order_popup_negative_btn)
                        show()
                    }
                }
            }
        }
        (findViewCached(R.id.btnNeedHelp) as TextView).setDebouncedClickListener {
            (context as OrderActivity).apply {
                // The help click builds a list of seven questions from NumberUtils for the
                // my_order help category.
                val questionList = arrayListOf(
                    NumberUtils.getMyOrderQuestion1(),
                    NumberUtils.getMyOrderQuestion2(),
                    NumberUtils.getMyOrderQuestion3(),
                    NumberUtils.getMyOrderQuestion4(),
                    NumberUtils.getMyOrderQuestion5(),
                    NumberUtils.getMyOrderQuestion6(),
                    NumberUtils.getMyOrderQuestion7(),
                )
                // Uses the order held in the activity's LiveData, not the order bound to this
                // card. When that value is null, the click does nothing.
                viewModel.orderLiveData.value?.let { order ->
                    val faq = HelpDeskCategory(
                        R.string.helpdesk_topic_my_order,
                        order = order,
                        categoryEnum = "my_order",
                        listOfQuestions = questionList
                    )
                    val intent = Intent(this, ChooseQuestionActivity::class.java)
                    // The category travels under the faq extra, and the same slide transition as
                    // the store click follows the launch.
                    intent.putExtra("faq", faq)
                    startActivity(intent)
                    this.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }
        }
        (findViewCached(R.id.bigOrderId) as TextView).setDebouncedClickListener(OrderIdExpandHandler(order, this))
        (findViewCached(R.id.tvOrderID) as TextView).setDebouncedClickListener {
            // The label forwards its click to bigOrderId, so both views run the
            // OrderIdExpandHandler set just above.
            findViewCached(R.id.bigOrderId)!!.performClick()
        }
    }

    /** Offers the cancel button for an active order; other states hide it. */
    fun setStatus(state: OrderState) {
        // The help text is toggled together with the button through setCancelButtonVisible.
        setCancelButtonVisible(state == OrderState.ACTIVE)
    }

    /**
     * Same effect as setCancelButtonVisible.
     */
    fun showCancelButton(show: Boolean) = setCancelButtonVisible(show)

    /**
     * Sets the cancel button and its help text together to VISIBLE or GONE. bindOrder hides both
     * for finished states, so a later call here can show them again.
     */
    fun setCancelButtonVisible(visible: Boolean) {
        (findViewCached(R.id.btnCancel) as TextView).visibility = if (visible) View.VISIBLE else View.GONE
        (findViewCached(R.id.cancelOrderHelpText) as TextView).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
