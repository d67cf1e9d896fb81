/*
 * Feeds a RecyclerView with payment methods mixed with section headers, using each wrapper's
 * itemTypeIndex as the view type: 0 is a payment row and 1 is a header. Payment rows build their
 * binding by hand from the inflated layout, then show the icon, the title, the expired state and
 * the select and remove actions. Click handlers look the item up by the holder's position when the
 * tap happens, so they follow the list as it currently stands. Headers are inflated but bind no
 * data. The list is shared with callers through items.
 */
package payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import i3.PaymentOptionBinding as DiscoverBinding
import com.app.tgtg.R
import com.app.tgtg.R.id as ViewIds
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentType
import ui.debounce.setDebouncedClickListener
import androidx.core.content.ContextCompat
import i3.PaymentOptionSectionHeaderBinding
import androidx.viewbinding.ViewBindings

class PaymentMethodAdapter(
    val options: ArrayList<PaymentMethodWrapper>,
    val onRemoveListener: (PaymentMethodWrapper) -> Unit,
    val onSelectListener: (PaymentMethodWrapper) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The options, under the name the Java observers use. */
    @JvmField val items: ArrayList<PaymentMethodWrapper> = options

    override fun getItemCount(): Int = options.count()

    /**
     * Only 0 and 1 are valid; any other index makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int) = options[position].itemTypeIndex()

    inner class PaymentViewHolder(val binding: DiscoverBinding): RecyclerView.ViewHolder(binding.root)
    inner class SectionHeaderViewHolder(binding: PaymentOptionSectionHeaderBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_option_list_item, parent,false)
                val binding = bindPaymentOption(view)
                return PaymentViewHolder(binding)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_option_section_header, parent,false)
                // The header layout's root must be a LinearLayout, or this cast throws.
                val binding = PaymentOptionSectionHeaderBinding(view as LinearLayout)
                return SectionHeaderViewHolder(binding)
            }
            else -> throw Exception("There is no match for viewType -> $viewType")
        }
    }

    /**
     * Looks up six required children in a fixed order and stops at the first one that is missing.
     * For example, if arrow and expiredTag are found but icon is not, missingId is still icon when
     * the checks fall through, so the exception names icon.
     */
    private fun bindPaymentOption(view: View): DiscoverBinding {
        // Tracks the id that was looked up last, for the error message
        var missingId = ViewIds.arrow
        val arrow = ViewBindings.findChildViewById<View>(view, ViewIds.arrow) as ImageView?
        if (arrow != null) {
            missingId = ViewIds.expiredTag
            val expiredTag = ViewBindings.findChildViewById<View>(view, ViewIds.expiredTag) as LinearLayout?
            if (expiredTag != null) {
                missingId = ViewIds.icon
                val icon = ViewBindings.findChildViewById<View>(view, ViewIds.icon) as ImageView?
                if (icon != null) {
                    missingId = ViewIds.item
                    val item = ViewBindings.findChildViewById<View>(view, ViewIds.item) as LinearLayout?
                    if (item != null) {
                        missingId = ViewIds.title
                        val title = ViewBindings.findChildViewById<View>(view, ViewIds.title) as TextView?
                        if (title != null) {
                            missingId = ViewIds.trashCan
                            val trashCan = ViewBindings.findChildViewById<View>(view, ViewIds.trashCan) as ImageView?
                            if (trashCan != null) {
                                // All six children were found; the layout root must be a
                                // RelativeLayout.
                                return DiscoverBinding(view as RelativeLayout, arrow, expiredTag, icon, item, title, trashCan)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PaymentViewHolder -> {
                holder.apply {
                    val current = options[position]
                    // The icon is set only when the payment type has an icon resource; otherwise
                    // the image view is left as it was.
                    current.paymentMethods?.paymentType?.iconResId?.let { binding.icon.setImageResource(current.paymentMethods!!.paymentType!!.iconResId!!) }
                    // Expired cards get no select listener, and any listener a recycled holder
                    // kept from an earlier item is cleared.
                    if (current.paymentMethods?.cardStatus != CardStatus.EXPIRED) {
                        binding.root.setDebouncedClickListener {
                            // The position is read at click time instead of being captured at bind
                            // time, so the callback receives the item that currently sits in this
                            // row after other rows are inserted or removed.
                            onSelectListener.invoke(options[holder.bindingAdapterPosition])
                        }
                    } else {
                        binding.root.setOnClickListener(null)
                    }
                    // A voucher with recurring info takes its name from that info. Every other
                    // method uses its payment type's title string, and the !! throws if
                    // paymentMethods, paymentType or titleResId is null.
                    val defaultName = if (current.paymentMethods?.recurringInfo != null && current.paymentMethods!!.paymentProvider == PaymentType.VOUCHER.name) {
                        current.paymentMethods!!.recurringInfo!!.getDisplayValue(PaymentType.VOUCHER)
                    } else {
                        binding.root.context.getString(current.paymentMethods?.paymentType?.titleResId!!)
                    }
                    // Non-empty last four digits take priority over the name: "4242" is shown as
                    // "4242", while a null or empty value falls back to defaultName.
                    binding.title.text = if (current.paymentMethods?.lastFourDigits == null || current.paymentMethods?.lastFourDigits?.isEmpty() == true) defaultName else current.paymentMethods?.lastFourDigits
                    if (current.paymentMethods?.cardStatus == CardStatus.EXPIRED) {
                        binding.title.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray))
                    } else {
                        binding.title.setTextColor(ContextCompat.getColor(binding.root.context, R.color.black))
                    }
                    // Unlike selection, removal stays available on every row, expired cards
                    // included.
                    binding.trashCan.setDebouncedClickListener {
                        onRemoveListener.invoke(options[holder.bindingAdapterPosition])
                    }
                    // The arrow and the expired tag are always opposite to each other: an expired
                    // card shows only the tag, and any other card shows only the arrow.
                    binding.arrow.visibility = if (current.paymentMethods?.cardStatus == CardStatus.EXPIRED) View.GONE else View.VISIBLE
                    binding.expiredTag.visibility = if (current.paymentMethods?.cardStatus == CardStatus.EXPIRED) View.VISIBLE else View.GONE
                }
            }
            is SectionHeaderViewHolder -> {
            }
        }
    }
}
