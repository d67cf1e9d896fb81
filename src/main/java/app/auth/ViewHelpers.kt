/*
 * Small view extensions for showing, hiding and fading views, watching text, and converting map
 * coordinates. prepareRevealViews and fadeIn work as a pair: the first makes the views visible at
 * alpha 0, and the second animates them to 1. Calling fadeIn alone on views that are GONE shows
 * nothing, since it changes only alpha.
 */
package app.auth

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.app.tgtg.model.remote.item.LatLngInfo
import com.huawei.hms.maps.model.LatLng

/** Shows the view, or hides it without keeping its space. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Lays the views out fully transparent, ready to be faded in. */
fun List<View>.prepareRevealViews() {
    forEach {
        it.alpha = 0f
        it.visibility = View.VISIBLE
    }
}

/** Runs [block] on the new text after each change of the text. */
fun TextView.onTextChanged(block: Editable.() -> Unit) {
    // Each call adds another watcher and earlier ones stay attached, so repeated calls on one view
    // run every block.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) = s.block()
    })
}

/** The same point as the app's own coordinates. */
fun LatLng.toLatLngInfo(): LatLngInfo = LatLngInfo(latitude, longitude)

/** Animates the view's alpha to [alpha] over [duration] ms. */
fun View.fadeTo(alpha: Float, duration: Long) {
    animate().alpha(alpha).setDuration(duration).start()
}

/** Fades the views in to full opacity. */
fun List<View>.fadeIn() {
    forEach { it.animate().alpha(1f).start() }
}
