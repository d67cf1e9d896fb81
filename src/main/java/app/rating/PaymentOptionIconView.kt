/*
 * Shows one payment option icon: inflates payment_option_icon_list_item into itself and sets the
 * given drawable on the view with the icon id from the aliased id class. Views found by id are
 * kept in viewCache, so repeat lookups skip findViewById.
 */
package app.rating

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.tgtg.R
import com.appboy.R.id as ViewIds
import java.util.LinkedHashMap

/**
 * Only a (Context, Int) constructor exists, so the view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class PaymentOptionIconView(context: Context, iconResId: Int) : LinearLayout(context) {

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    init {
        inflate(context, R.layout.payment_option_icon_list_item, this)
        (findCachedView(ViewIds.icon) as ImageView).setImageResource(iconResId)
    }

    // Looks a view up once and keeps it for later lookups.
    private fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
