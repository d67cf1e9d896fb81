/*
 * Exposes the root of item_view_sold_out_state through getRoot. bind casts the given view to
 * LinearLayout, throwing ClassCastException if it is another type, and finds no child views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * View binding for item_view_sold_out_state.
 */
public final class ItemViewSoldOutStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemViewSoldOutStateBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewSoldOutStateBinding bind(@NonNull View rootView) {
        return new ItemViewSoldOutStateBinding((LinearLayout) rootView);
    }
}
