/*
 * Builds a checkable category card in code. It inflates the item layout into itself, binds its
 * four child views into a CardImagesHolder, and fills in the icon, background tint and the
 * Category's label. updateChecked then sets the check-mark image, divider, background image and
 * text colour, so the activity can flip the state at any time after construction.
 */
package recommendation

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.databinding.CardImagesHolder
import com.app.tgtg.R
import preferences.Category

@SuppressLint("ViewConstructor")
class CategoryView(context: Context, val category: Category, @ColorRes backgroundColorRes: Int, @DrawableRes iconRes: Int,
                    isChecked: Boolean, attrs: AttributeSet?, defStyle: Int = 0) : LinearLayout(context, null, defStyle) {

    var binding: CardImagesHolder

    init {
        val inflater: LayoutInflater
        inflater = LayoutInflater.from(context)
        // Inflating without attaching and then calling addView makes the layout root the only
        // child; the later cast assumes that root is a CardView.
        val view = inflater.inflate(R.layout.recommendation_selector_category_item, this, false)
        addView(view)

        // id of the first child view that could not be found
        var missingId = R.id.checked
        binding = run {
            val checkedView = ViewBindings.findChildViewById<ImageView>(view, R.id.checked)
            if (checkedView == null) {
                null
            } else {
                missingId = R.id.checkedBg
                val checkedBg = ViewBindings.findChildViewById<View>(view, R.id.checkedBg)
                if (checkedBg == null) {
                    null
                } else {
                    val card = view as CardView
                    missingId = R.id.icon
                    val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                    if (icon == null) {
                        null
                    } else {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                        if (title == null) {
                            null
                        } else {
                            // The root card fills two slots of the holder, as the root and as the
                            // tinted card.
                            CardImagesHolder(card, checkedView, checkedBg, card, icon, title)
                        }
                    }
                }
            }
        } ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")

        with(binding) {
            // An iconRes of -1 means "no icon": the image view is hidden rather than given a
            // resource.
            if (iconRes == -1) {
                icon.visibility = View.GONE
            } else {
                icon.setImageResource(iconRes)
            }
            ViewCompat.setBackgroundTintList(card,
                    ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColorRes)))
            title.text = resources.getText(category.labelRes)
        }

        // The initial state goes through the same method used for later toggles, so both paths
        // look the same.
        updateChecked(isChecked)
    }

    /**
     * Sets all four state-dependent parts on every call, so applying the same state twice is
     * harmless.
     */
    fun updateChecked(isChecked: Boolean) {
        with(binding) {
            frontImage.setImageResource(
                    if (isChecked) R.drawable.ic_check_mark_rounded else R.drawable.ic_checkmark_unchecked_rounded)
            divider.visibility = if(isChecked) INVISIBLE else VISIBLE
            backImage.visibility = if(isChecked) VISIBLE else INVISIBLE
            backText.setTextColor(
                    ContextCompat.getColor(context,
                            if (isChecked) R.color.brand_green_dark else R.color.gray))
        }
    }
}
