/*
 * Exposes the root of item_view_item_rating through getRoot. bind only casts the given view to
 * LinearLayout, throwing ClassCastException otherwise, and searches for no child views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * View binding for item_view_item_rating.
 */
public final class ItemViewItemRatingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemViewItemRatingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewItemRatingBinding bind(@NonNull View rootView) {
        return new ItemViewItemRatingBinding((LinearLayout) rootView);
    }
}
