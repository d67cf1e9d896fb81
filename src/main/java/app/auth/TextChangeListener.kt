/*
 * Adapts a Consumer to TextWatcher. Only the after-change hook acts, so the callback sees each
 * edit's final text; the two other hooks do nothing.
 */
package app.auth

import android.text.Editable
import android.text.TextWatcher
import androidx.core.util.Consumer

/** A [TextWatcher] that hands the text to [onChanged] after each change. */
class TextChangeListener(private val onChanged: Consumer<in Editable>) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        onChanged.accept(s)
    }
}
