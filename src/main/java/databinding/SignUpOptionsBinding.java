/*
 * Binds the sign-up options layout: a LinearLayout root holding a title text and an email button.
 * bind looks up the two children by id, title first, and returns the binding only when both exist.
 * Otherwise it reports the first missing one by resource name in a NullPointerException. Only bind
 * is offered, so the caller supplies an already inflated root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding for sign_up_options.
 */
public final class SignUpOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatButton btnEmail;

    private SignUpOptionsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatButton btnEmail) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.btnEmail = btnEmail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignUpOptionsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so the code after the block can name the view that was not
        // found; when both are missing, the title is reported because its lookup comes first.
        missingId: {
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.btnEmail;
            AppCompatButton btnEmail = ViewBindings.findChildViewById(rootView, id);
            if (btnEmail == null) {
                break missingId;
            }
            return new SignUpOptionsBinding((LinearLayout) rootView, tvTitle, btnEmail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
