/*
 * Replaces any click listener already on the view with a new DebouncedClickListener whose
 * clickAction is set before it is attached.
 */
package ui.debounce

import android.view.View

/** Sets [action] as the view's click listener, dropping a click that follows the last one within a second. */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener().apply { clickAction = action })
}
