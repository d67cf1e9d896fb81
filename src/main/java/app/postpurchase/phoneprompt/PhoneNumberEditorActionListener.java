/*
 * Moves focus from the prefix field to the phone number field on a key-up with key code 66 or on
 * action id 5. It reports every editor action as handled.
 */
package app.postpurchase.phoneprompt;

import android.view.KeyEvent;
import android.widget.TextView;

public final class PhoneNumberEditorActionListener implements TextView.OnEditorActionListener {
    public final PhonePromptView2 view;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        PhonePromptView2 phonePromptView = view;

        // With no key event, only action id 5 triggers the focus move.
        boolean z = (keyEvent != null
                && keyEvent.getAction() == 1 && keyEvent.getKeyCode() == 66)
            || i == 5;
        if (z) {
            phonePromptView.binding.phoneNumberInput.requestFocus();
        }
        return true;
    }

    public PhoneNumberEditorActionListener(PhonePromptView2 phonePromptView) {
        this.view = phonePromptView;
    }
}
