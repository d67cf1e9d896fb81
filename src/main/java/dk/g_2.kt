/*
 * Lets an implementation handle FastAdapter item clicks through a alone: onClick forwards view,
 * adapter, item and position and returns a's result as is.
 */
package dk

import android.view.View
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.listeners.OnClickListener

/** FastAdapter's item click listener under its minified name; [a] handles the click. */
interface g_2<Item : IItem<*, *>> : OnClickListener<Item> {
    fun a(v: View?, adapter: zj.c_2<Item>, item: Item?, position: Int): Boolean

    override fun onClick(v: View?, adapter: IAdapter<Item>, item: Item?, position: Int): Boolean = a(v, adapter, item, position)
}
