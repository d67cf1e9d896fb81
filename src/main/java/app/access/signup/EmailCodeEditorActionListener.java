/*
 * Submits the typed email code when the keyboard's done action fires. It shows the activity's
 * loading view, passes the field's current text to the activity's view model, and returns true so
 * the editor action counts as handled.
 */
package app.access.signup;

import android.view.KeyEvent;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.activities.access.EmailCodeAccessActivity;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

public final class EmailCodeEditorActionListener implements TextView.OnEditorActionListener {
    public final EmailCodeAccessActivity activity;
    public final TextInputEditText editText;

    public EmailCodeEditorActionListener(EmailCodeAccessActivity emailCodeAccessActivity, TextInputEditText textInputEditText) {
        this.activity = emailCodeAccessActivity;
        this.editText = textInputEditText;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        EmailCodeAccessActivity emailCodeAccessActivity = this.activity;
        TextInputEditText textInputEditText = this.editText;
        int i2 = EmailCodeAccessActivity.REQUEST_EMAIL_BIO;
        Intrinsics.checkNotNullParameter(emailCodeAccessActivity, "this$0");
        // 6 is EditorInfo.IME_ACTION_DONE, and every other action returns false so the platform
        // handles it as usual; the loading view shown here is hidden again by RefreshObserver case
        // 0 when this activity's navigation event arrives.
        if (i == 6) {
            ((TGTGLoadingView) emailCodeAccessActivity.findCachedView(R.id.loading)).setVisibility(0);
            // The text is read when the action fires, not when the listener is built, so it holds
            // whatever the user typed last.
            emailCodeAccessActivity.getViewModel().submitCode(String.valueOf(textInputEditText.getText()));
            return true;
        }
        return false;
    }
}
