/*
 * Dispatches on the kind fixed at construction and casts the held target to the type that kind
 * needs; the accepted value itself is never read.
 */
package app.locationpicker

import android.widget.PopupWindow
import androidx.core.util.Consumer
import app.events.DispatchRunnable
import app.order.ui.OrderActivityRunnable
import app.rating.ServerPicker
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * One Consumer class serves several screens (click consumers and animation ends); [kind] fixes the
 * target's type and what it does. Kind 5: once a redeemed order's swipe has faded, the order sheet
 * goes and the screen's dim fades; kind 7: dismiss a popup; kind 8: close the debug server picker.
 */
class ItemClickListener(private val target: Any, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // Any other kind does nothing, and a target of the wrong type for its kind fails with a
        // ClassCastException.
        when (kind) {
            5 -> (target as OrderActivity).let { OrderActivityRunnable(it, 0).run(); DispatchRunnable(it, 5).run() }
            7 -> (target as PopupWindow).dismiss()
            8 -> (target as ServerPicker).popup?.dismiss()
        }
    }
}
