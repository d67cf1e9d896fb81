/*
 * Abstract LinearLayout base for store map cards, holding a nullable item list that subclasses may
 * override.
 */
package app.browse.map

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.response.Item

abstract class BaseStoreMapView(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    open var item: List<Item>? = null
}
