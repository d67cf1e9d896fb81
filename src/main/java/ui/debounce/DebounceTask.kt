/*
 * Delivers the Editable given at creation, not a snapshot, so the callback sees its text as it is
 * at run time; kind is ignored.
 */
package ui.debounce

import android.text.Editable

/** Hands the text to the watcher's callback once typing has paused. */
internal class DebounceTask(
    private val watcher: DebouncedTextWatcher,
    private val text: Editable,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Runnable {

    override fun run() {
        watcher.callback.accept(text)
    }
}
