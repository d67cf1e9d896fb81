/*
 * Gives typed access to the save button layout: its FrameLayout root and the btnSave button inside
 * it. There is no inflate, so the caller binds a view that is already inflated. bind throws a
 * NullPointerException naming the id when the button is absent.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding of the included save button (save_button).
 */
public final class SaveButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Button btnSave;

    private SaveButtonBinding(@NonNull FrameLayout rootView, @NonNull Button btnSave) {
        this.rootView = rootView;
        this.btnSave = btnSave;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SaveButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnSave;
            // Cast to Button, so a view of another class with this id throws ClassCastException
            // instead.
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            return new SaveButtonBinding((FrameLayout) rootView, btnSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
