/*
 * Binds one hidden-store list row. inflate builds the row, and bind looks up the container, logo,
 * title and the open and delete icons and keeps them in fields for the list to use. A row missing
 * any of them fails at bind time, naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding for hidden_store_list_item.
 */
public final class HiddenStoreListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView ivStoreLogo;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivOpen;
    @NonNull
    public final ImageView ivDelete;

    private HiddenStoreListItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container, @NonNull ImageView ivStoreLogo, @NonNull TextView tvTitle, @NonNull ImageView ivOpen, @NonNull ImageView ivDelete) {
        this.rootView = rootView;
        this.container = container;
        this.ivStoreLogo = ivStoreLogo;
        this.tvTitle = tvTitle;
        this.ivOpen = ivOpen;
        this.ivDelete = ivDelete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HiddenStoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the parent only provides layout params. A true attachToParent
        // adds the view afterwards and so needs a non-null parent.
        View root = inflater.inflate(R.layout.hidden_store_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HiddenStoreListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null breaks out here. id still holds the ID being sought, so
        // the exception names the first missing view in field order.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.ivStoreLogo;
            ImageView ivStoreLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivStoreLogo == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.ivOpen;
            ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
            if (ivOpen == null) {
                break missingId;
            }
            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new HiddenStoreListItemBinding((ConstraintLayout) rootView, container, ivStoreLogo, tvTitle, ivOpen, ivDelete);
        }
        // getResourceName gives the full name of that ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException even though nothing was dereferenced, so callers see
        // the same exception type whichever view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
