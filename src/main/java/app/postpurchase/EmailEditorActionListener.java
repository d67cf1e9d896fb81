/*
 * Lets the keyboard submit the email prompt: an Enter key release or the IME done action performs
 * a click on the prompt's positive button.
 */
package app.postpurchase;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

public final class EmailEditorActionListener implements android.widget.TextView.OnEditorActionListener {

    public final EmailPromptView view;

    public EmailEditorActionListener(final EmailPromptView v) {
        this.view = v;
    }

    @Override
    public final boolean onEditorAction(android.widget.TextView textView, int actionId, KeyEvent keyEvent)  {
        // Enter key released or "done" action submits the prompt
        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            // Because && binds tighter than ||, the done action alone reaches here even when
            // keyEvent is null.
            view.binding.positiveButton.performClick();
        }
        // Returns true for every action, so the event is consumed even when nothing is submitted.
        return true;
    }
}
