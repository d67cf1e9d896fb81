/*
 * A row view for one hidden store that shows its title and round logo. It switches between an open
 * mode and a delete mode. Setting item fills the title and logo. setMode chooses which icon shows
 * and which click listener is active, and it toggles the ripple background.
 */
package app.solbenia

import androidx.core.util.Consumer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.auth.getItemDisplayName
import app.auth.loadCircleImage
import app.databinding.HiddenStoreListItemBinding
import app.onboarding.SecondaryClickListener
import app.onboarding.TertiaryClickListener
import com.app.tgtg.model.remote.item.response.Item

@SuppressLint("ViewConstructor")
class HiddenStoreItemView(
    context: Context,
    val showConsumer: Consumer<Item>,
    val deleteConsumer: Consumer<Item>
) : LinearLayout(context) {

    companion object {
        /**
         * Mode 0 is open mode, and mode 1 is delete mode.
         */
        const val DEFAULT_MODE = 0
    }

    var binding: HiddenStoreListItemBinding

    var item: Item? = null
        set(value) {
            // Assigning null throws here, so item can only be set to a real Item.
            field = value!!

            // When the store has a name and branch, the title combines both. For example, a name
            // and branch of "Bakery" and a display name of "Bag" give "Bakery (Bag)". Otherwise
            // only the display name is shown.
            val name = if (field?.store?.storeNameAndBranch != null) {
                "${field?.store?.storeNameAndBranch} (${context.getItemDisplayName(value)})"
            } else {
                context.getItemDisplayName(value)
            }
            binding.tvTitle.text = name

            // The logo view's context must be an Activity for this cast.
            loadCircleImage(
                binding.ivStoreLogo.context as Activity,
                field!!.logoPicture.currentUrl,
                binding.ivStoreLogo
            )
        }

    init {
        // The binding is inflated without attaching and then added as this layout's only child.
        binding = HiddenStoreListItemBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    /**
     * Passing true resolves the theme's selectableItemBackground for a ripple on the container,
     * and false clears the background.
     */
    fun setSelectableBackground(on: Boolean) {
        if (on) {
            val outValue = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue,
                true
            )
            binding.container.setBackgroundResource(outValue.resourceId)
        } else {
            binding.container.setBackgroundResource(0)
        }
    }

    fun setMode(mode: Int) {
        binding.apply {
            when (mode) {
                DEFAULT_MODE -> {
                    ivOpen.visibility = View.VISIBLE
                    ivDelete.visibility = View.GONE
                    setSelectableBackground(true)
                    root.isClickable = false
                    // This listener is set on the whole item view, not on the binding root.
                    setOnClickListener(SecondaryClickListener(this@HiddenStoreItemView, 6))
                }

                // Delete mode removes the item view's click listener and routes taps to the delete
                // icon instead. Modes other than 0 and 1 leave the view unchanged.
                1 -> {
                    ivDelete.visibility = View.VISIBLE
                    ivOpen.visibility = View.GONE
                    setSelectableBackground(false)
                    setOnClickListener(null)
                    root.isClickable = false
                    ivDelete.setOnClickListener(TertiaryClickListener(this@HiddenStoreItemView, 4))
                }
            }
        }
    }
}
