/*
 * Binds donation_view's root LinearLayout to its title TextView and its Button. inflate builds the
 * view tree, then bind looks up both children by id. bind either returns a binding holding all
 * three views or throws an exception naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding for donation_view.
 */
public final class DonationViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final Button button;

    private DonationViewBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull Button button) {
        this.rootView = rootView;
        this.title = title;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DonationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout params.
        // Attaching is done separately below, so when attachToParent is true the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.donation_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DonationViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup break to one shared error path, and id still
        // holds the id that failed.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new DonationViewBinding((LinearLayout) rootView, title, button);
        }
        // Example: if title is found but button is not, id is R.id.button at the break, so the
        // message names the button's resource rather than the title's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
