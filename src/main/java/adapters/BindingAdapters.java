/*
 * Static text-binding helper, never instantiated, that skips setText calls which would change
 * nothing.
 */
package adapters;

import android.widget.TextView;

/**
 * Binding adapters the generated binding classes call for text attributes.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /** Sets the text only when it differs, so an unchanged value keeps the cursor and spans. */
    public static void bindText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        // A null text counts as equal to an empty view. The check compares characters only, so
        // text that differs just in its spans is skipped too.
        if (text == null ? current.length() == 0 : text.toString().contentEquals(current)) {
            return;
        }
        view.setText(text);
    }
}
