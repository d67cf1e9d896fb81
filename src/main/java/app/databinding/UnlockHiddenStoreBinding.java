/*
 * Holds the typed views of a layout whose LinearLayout root contains a code input and an error
 * text. bind looks both up below the given root and fails with the missing view's resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding for unlock_hidden_store.
 */
public final class UnlockHiddenStoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TextView errorText;

    private UnlockHiddenStoreBinding(@NonNull LinearLayout rootView, @NonNull EditText codeInput, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnlockHiddenStoreBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the view being looked up, so breaking out of this block names the first
        // one missing. For example, it names errorText when only codeInput exists.
        missingId: {
            id = R.id.codeInput;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }
            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new UnlockHiddenStoreBinding((LinearLayout) rootView, codeInput, errorText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
