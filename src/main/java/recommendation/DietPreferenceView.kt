/*
 * Builds a selectable diet-preference chip in code. It inflates a horizontal icon-and-label
 * layout, binds the two children into a LinearIconTextHolder, and takes an equal-weight share of
 * the row. It then sets the icon and label from the given resources, and updateSelected swaps the
 * label colour, icon tint and background tint between the selected and unselected looks.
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
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.viewbinding.ViewBindings
import app.databinding.LinearIconTextHolder
import com.app.tgtg.R

@SuppressLint("ViewConstructor")
class DietPreferenceView(context: Context, @StringRes labelRes: Int, @DrawableRes iconRes: Int, isSelected: Boolean,
                         attrs: AttributeSet?, defStyle: Int = 0) : LinearLayout(context, null, defStyle) {

    var binding: LinearIconTextHolder

    init {
        val inflater: LayoutInflater
        inflater = LayoutInflater.from(context)
        // The layout is added as the only child; its root is cast to LinearLayout and acts as both
        // the root and the tinted container.
        val view = inflater.inflate(R.layout.recommendation_selector_diet_preference_item, this, false)
        addView(view)

        // id of the first child view that could not be found
        var missingId = R.id.icon
        binding = run {
            val container = view as LinearLayout
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
            if (icon == null) {
                null
            } else {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (title == null) {
                    null
                } else {
                    LinearIconTextHolder(container, container, icon, title)
                }
            }
        } ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")

        // equal share of the parent's width
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f/*weight*/)

        with(binding) {
            // An iconRes of -1 hides the icon view instead of loading a resource.
            if (iconRes == -1) {
                iconView.visibility = View.GONE
            } else {
                iconView.setImageResource(iconRes)
            }
            labelView.text = resources.getText(labelRes)
        }
        // The initial look is applied through the same method the activity uses to toggle later.
        updateSelected(isSelected)
    }

    fun updateSelected(isSelected: Boolean) {
        with(binding) {
            // Label and icon share one colour, white when selected and dark green otherwise, so
            // they always match against the container tint set below.
            labelView.setTextColor(
                    ContextCompat.getColor(context,
                            if (isSelected) android.R.color.white else R.color.brand_green_dark))
            ImageViewCompat.setImageTintList(iconView,
                    ColorStateList.valueOf(ContextCompat.getColor(context,
                            if (isSelected) android.R.color.white else R.color.brand_green_dark)))
            ViewCompat.setBackgroundTintList(container,
                    ColorStateList.valueOf(ContextCompat.getColor(context,
                            if (isSelected) R.color.brand_green_dark else R.color.gray_lightest)))
        }
    }
}
