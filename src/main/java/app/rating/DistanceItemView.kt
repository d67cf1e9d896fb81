/*
 * Shows one selectable distance option as a tag whose label is the formatted distance. The whole
 * view takes clicks, and the owner calls setChecked to switch the tag between its selected and
 * unselected looks.
 */
package app.rating

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.RadioOptionBinding
import com.app.tgtg.R
import androidx.core.content.res.ResourcesCompat
import utils.DeviceUtils

@SuppressLint("ViewConstructor")
internal class DistanceItemView(context: Context, val distance: Double) : LinearLayout(context) {
    private var binding: RadioOptionBinding =
            RadioOptionBinding.inflate(LayoutInflater.from(context), this, true)
    private val regularFont = ResourcesCompat.getFont(context, R.font.open_sans_regular)
    private val boldFont = ResourcesCompat.getFont(context, R.font.open_sans_bold)

    init {
        binding.radioButton.apply {
            buttonDrawable = null //Remove default radio button
            background = context.getDrawable(R.drawable.order_rating_tag_toggle)
            // The button only carries the toggle background and checked state, so taps go to the
            // outer view instead.
            isClickable = false
        }
        binding.labelText.text = DeviceUtils.formatDistance(distance)
        isClickable = true
    }

    /**
     * The checked state and the text style change together: dark brand green and bold when
     * selected, black and regular otherwise.
     */
    fun setChecked(checked: Boolean) {
        binding.radioButton.isChecked = checked
        if (checked) {
            binding.labelText.apply {
                setTextColor(resources.getColor(R.color.brand_green_dark))
                typeface = boldFont
            }
        } else {
            binding.labelText.apply {
                setTextColor(resources.getColor(android.R.color.black))
                typeface = regularFont
            }
        }
    }
}
