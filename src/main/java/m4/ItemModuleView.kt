/*
 * A vertical LinearLayout base for the item screen's sections; subclasses fill it, and item stays
 * null until a caller sets it.
 */
package m4

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.response.Item

/** A section of the item screen (description, address, rating, ...); [item] is the item it is about. */
open class ItemModuleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var item: Item? = null

    init {
        orientation = VERTICAL
    }
}
