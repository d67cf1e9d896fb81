/*
 * Base for store sections: a LinearLayout that keeps the bound store, with subclasses filling
 * their views in bind.
 */
package app.store

import android.content.Context
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.StoreInformation

abstract class BaseStoreView(context: Context) : LinearLayout(context) {

    var store: StoreInformation? = null

    abstract fun bind(store: StoreInformation)
}
