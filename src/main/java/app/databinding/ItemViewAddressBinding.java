/*
 * Wraps the root of item_view_address and returns it from getRoot. bind only casts the given view
 * to LinearLayout, throwing ClassCastException for any other type, and looks up no child views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * View binding for item_view_address.
 */
public final class ItemViewAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemViewAddressBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewAddressBinding bind(@NonNull View rootView) {
        return new ItemViewAddressBinding((LinearLayout) rootView);
    }
}
