/*
 * Editor action listener shared by two screens, chosen by kind. Both branches trigger submit on a
 * key-up with key code 66 or on action id 6. For kind 0 that means clicking the phone prompt's
 * positive button; for any other kind it means calling the edit-data screen's submit.
 */
package app.postpurchase.phoneprompt;

import android.view.KeyEvent;
import android.widget.TextView;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;

public final class DelegatingEditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    // 0: phone prompt view, otherwise the edit-data screen
    public final int kind;

    public DelegatingEditorActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int kind = this.kind;
        Object obj = target;
        switch (kind) {
            case 0: {
                PhonePromptView2 phonePromptView = (PhonePromptView2) obj;
                // keyEvent is null for soft-keyboard actions, so the null check lets the action id
                // alone decide then.
                boolean z = (keyEvent != null && keyEvent.getAction() == 1 && keyEvent.getKeyCode() == 66) || i == 6;
                if (z) {
                    phonePromptView.binding.positiveButton.performClick();
                }
                // Returning true marks every editor action as handled, even when nothing is
                // triggered.
                return true;
            }
            default: {
                EditDataActivity activity = (EditDataActivity) obj;
                if ((keyEvent != null && keyEvent.getAction() == 1 && keyEvent.getKeyCode() == 66) || i == 6) {
                    activity.submit();
                }
                // Handled in all cases, as in the first branch.
                return true;
            }
        }
    }
}
