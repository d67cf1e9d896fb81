/*
 * A diet preference row with an optional icon, a title from a string resource and a radio button,
 * styled as selected or not. The constructor applies the initial state, and updateChecked restyles
 * the same row later.
 */
package app.obnedor.filter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.app.tgtg.R

@SuppressLint("ResourceType")
class DietPreferenceItemView(
    context: Context?,
    @StringRes textRes: Int,
    @DrawableRes drawableRes: Int,
    checked: Boolean,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, null, defStyleAttr) {

    init {
        LinearLayout.inflate(context, R.layout.filter_selector_diet_preference_item, this)

        // -1 means no icon, so the icon view is removed from the layout.
        if (drawableRes == -1) {
            findViewById<ImageView>(R.id.icon).visibility = GONE
        } else {
            findViewById<ImageView>(R.id.icon).setImageResource(drawableRes)
        }
        findViewById<TextView>(R.id.title).text = resources.getText(textRes)
        updateChecked(checked)
    }

    /**
     * Selected ticks the radio button and turns the text bold green and the button and icon tints
     * dark green. Unselected unticks it and uses medium gray text and light gray tints. The
     * button's state is set only from the checked argument.
     */
    fun updateChecked(checked: Boolean) {
        this.findViewById<RadioButton>(R.id.checked).isChecked = checked
        TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.title), if (checked) R.style.body_bold_green else R.style.body_medium_gray)
        findViewById<RadioButton>(R.id.checked).buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(
            context,
            (if (checked) R.color.brand_green_dark else R.color.light_gray)
        ))
        ImageViewCompat.setImageTintList(
            findViewById<ImageView>(R.id.icon),
            ColorStateList.valueOf(ContextCompat.getColor(
                context,
                (if (!checked) R.color.light_gray else R.color.brand_green_dark)
            ))
        )
    }
}
