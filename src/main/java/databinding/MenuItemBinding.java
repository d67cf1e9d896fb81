/*
 * Binds menu_item, whose root is a ConstraintLayout, to its icon, arrow, title and subtitle views.
 * bind resolves all four by id and returns a binding, or throws an exception naming the first id
 * it cannot find. No inflate method exists, so the caller supplies an already inflated root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding for menu_item: an icon, a title with a subtitle, and an arrow.
 */
public final class MenuItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView favIcon;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView tvMenuTitle;
    @NonNull
    public final TextView tvSubTitle;

    /**
     * Private, so every instance comes from bind after its null checks.
     */
    private MenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView favIcon,
            @NonNull ImageView ivArrow, @NonNull TextView tvMenuTitle, @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.favIcon = favIcon;
        this.ivArrow = ivArrow;
        this.tvMenuTitle = tvMenuTitle;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order is favIcon, ivArrow, tvMenuTitle, tvSubTitle. For example, a layout missing
            // both the arrow and the subtitle reports only ivArrow.
            id = R.id.favIcon;
            ImageView favIcon = ViewBindings.findChildViewById(rootView, id);
            if (favIcon == null) {
                break missingId;
            }
            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.tvMenuTitle;
            TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuTitle == null) {
                break missingId;
            }
            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }
            // The root cast requires menu_item's outer view to be a ConstraintLayout; anything
            // else throws ClassCastException here, after all lookups have passed.
            return new MenuItemBinding((ConstraintLayout) rootView, favIcon, ivArrow, tvMenuTitle, tvSubTitle);
        }
        // id still holds the id of the failed lookup, which is turned into a resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
