package app.locationpicker

import android.widget.PopupWindow
import androidx.core.util.Consumer
import app.rating.ServerPicker

/**
 * One Consumer class serves several screens (click consumers and animation ends); [kind] fixes the
 * target's type and what it does. Kind 7: dismiss a popup; kind 8: close the debug server picker.
 */
class ItemClickListener(private val target: Any, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            7 -> (target as PopupWindow).dismiss()
            8 -> (target as ServerPicker).popup?.dismiss()
        }
    }
}
