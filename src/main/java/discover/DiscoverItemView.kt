/*
 * Base view for discover item cards that sizes its item container to a width shared by all
 * instances. fitItemWidth computes that width on first use and stores it in the companion, so
 * later instances reuse it without measuring the screen again.
 */
package discover

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.tgtg.activities.tabdiscover.model.DiscoverItem
import dagger.hilt.android.internal.managers.f_2
import app.auth.dpToPx

abstract class DiscoverItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout (context, attrs,defStyleAttr) {

    companion object {
        var itemWidth = -1
    }

    var itemContainer: View? = null

    var favoriteOnClickLister: (() -> Unit)? = null

    open var item : DiscoverItem? = null

    // computes the item width once, so that a whole number of items (2 to 6) spans about 1.4 screen widths
    open fun fitItemWidth() {
        val activity = f_2.b(context) as Activity
        val container = itemContainer
        var width = itemWidth

        if(width == -1) {
            val widthSizes = intArrayOf(dpToPx(250), dpToPx(250), dpToPx(250), dpToPx(250), dpToPx(250)) // one candidate width per item count, from 2 to 6

            val size = Point()
            activity.windowManager.defaultDisplay.getSize(size)

            val width1 = size.x * 1.4

            // adjust each candidate by one pixel per pass until one of them fits
            search@ while (true) {
                // Each pass checks counts 2 to 6 in order and stops at the first whose row is
                // within 5 px of the target. For example, with a 1080 px screen and 250 dp at 750
                // px, the target is 1512. Count 2 moves through 750, 751, 752, 753 and 754, and
                // stops at 754 because 1508 is within 5.
                for (count in 2 until 7) {
                    val index = count - 2
                    val rowWidth = widthSizes[index].toDouble() * count
                    if (Math.abs(rowWidth - width1) < 5) {
                        width = widthSizes[index]
                        itemWidth = width
                        break@search
                    } else if (rowWidth < width1) {
                        widthSizes[index]++
                    } else {
                        widthSizes[index]--
                    }
                }
            }
        }

        // itemContainer must be set before this call, or the non-null assertion throws.
        val itemParams : ViewGroup.LayoutParams = container!!.layoutParams
        itemParams.width = width
        container.layoutParams = itemParams
    }

}
