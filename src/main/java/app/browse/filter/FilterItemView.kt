/*
 * Builds one filter chip from a shared layout and styles it once, when it is built, according to
 * its type: the label is always dark green, while the icons and background tint depend on the
 * type. Because the type cannot change later, a different style needs a new view; after
 * construction, only the label text can change, through setLabel.
 */
package app.browse.filter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.app.tgtg.R

class FilterItemView(context: Context, val type: Int = TYPE_ACTION, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, null, defStyleAttr) {
    init {
        inflate(context, R.layout.browse_filter_item, this)

        // Type 2 hides both icons and clears the tint, and type 3 shows the end icon on a light
        // green tint. Because the default type is 2, a view built without a type looks like a
        // plain action.
        when (type) {

            TYPE_ACTION -> {
                findViewById<ImageView>(R.id.startIcon).visibility = View.GONE
                findViewById<ImageView>(R.id.endIcon).visibility = View.GONE
                findViewById<TextView>(R.id.label).setTextColor(ContextCompat.getColor(context, R.color.brand_green_dark))
                ViewCompat.setBackgroundTintList(findViewById<ConstraintLayout>(R.id.filterItem), null)
            }

            TYPE_LABEL -> {
                findViewById<ImageView>(R.id.startIcon).visibility = View.GONE
                findViewById<ImageView>(R.id.endIcon).visibility = View.VISIBLE
                findViewById<TextView>(R.id.label).setTextColor(ContextCompat.getColor(context, R.color.brand_green_dark))
                ViewCompat.setBackgroundTintList(findViewById<ConstraintLayout>(R.id.filterItem),
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.brand_green_light)))
            }

            // any other type shows the reset icon in front of the label
            else -> {
                // For example, type 0 or 1 ends up here and shows the start icon with the update
                // drawable.
                findViewById<ImageView>(R.id.startIcon).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.endIcon).visibility = View.GONE
                findViewById<ImageView>(R.id.startIcon).setImageResource(R.drawable.update_icon_small)
                findViewById<TextView>(R.id.label).setTextColor(ContextCompat.getColor(context, R.color.brand_green_dark))
                ViewCompat.setBackgroundTintList(findViewById<ConstraintLayout>(R.id.filterItem), null)
            }
        }
    }

    fun setLabel(text: String) {
        findViewById<TextView>(R.id.label).text = text
    }


    companion object {
        /**
         * The values 2 and 3 are the same as the kinds of FilterAction.LabelAction and
         * FilterAction.LabelAltAction.
         */
        const val TYPE_ACTION = 2
        const val TYPE_LABEL = 3
    }


}
