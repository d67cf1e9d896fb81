/*
 * A filter row for one category: it inflates its layout, shows an optional icon and the category's
 * title, and styles itself as checked or unchecked. The constructor applies the initial state, and
 * updateChecked can be called later to restyle the same row.
 */
package app.obnedor.filter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.app.tgtg.R
import model.ItemCategory as DiscoverListItem

@SuppressLint("ResourceType")
class CategoryItemView(
    context: Context?,
    val category: DiscoverListItem,
    @DrawableRes drawableRes: Int,
    checked: Boolean,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, null, defStyleAttr) {

    init {
        LinearLayout.inflate(context, R.layout.filter_selector_category_item, this)

        // -1 means no icon, so the icon view is removed from the layout rather than left blank.
        if (drawableRes == -1) {
            findViewById<ImageView>(R.id.icon).visibility = GONE
        } else {
            findViewById<ImageView>(R.id.icon).setImageResource(drawableRes)
        }
        findViewById<TextView>(R.id.title).text = resources.getText(category.titleRes)
        updateChecked(checked)
    }

    /**
     * Checked shows the mark and uses bold green text and a dark green icon tint. Unchecked hides
     * the mark with INVISIBLE, which keeps its space so the row does not shift, and uses gray text
     * and a light gray tint.
     */
    fun updateChecked(checked: Boolean) {
        this.findViewById<ImageView>(R.id.checked).visibility = if (checked) View.VISIBLE else View.INVISIBLE
        TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.title), if (checked) R.style.body_bold_green else R.style.body_medium_gray)
        ImageViewCompat.setImageTintList(
            findViewById<ImageView>(R.id.icon),
            ColorStateList.valueOf(ContextCompat.getColor(
                context,
                (if (checked) R.color.brand_green_dark else R.color.light_gray)
            ))
        )
    }
}
