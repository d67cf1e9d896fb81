/*
 * Callbacks for an item being changed (with its hold status), selected or removed.
 */
package payment

import com.app.tgtg.model.remote.item.response.Item

interface ItemActionListener {

    fun onItemChanged(item: Item?, itemId: String?, isItemOnHold: Boolean)
    fun onItemSelected(item: Item?, itemId: String?)
    fun onItemRemoved(item: Item?, itemId: String?)

}
