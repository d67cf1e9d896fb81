/*
 * Thin wrapper over setDebouncedClickListener, so that menu rows share one tap-debouncing setup.
 */
package app.views

import android.view.View
import ui.debounce.setDebouncedClickListener

/** Makes [view] a menu row that opens its screen through [listener]; a quick second tap is dropped. */
fun setNavigationListener(view: View, listener: (View) -> Unit) {
    view.setDebouncedClickListener(listener)
}
