/*
 * Wraps the root of item_view_package_info for getRoot. bind only casts the view to LinearLayout,
 * failing with ClassCastException for another type, and looks up no children.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * View binding for item_view_package_info.
 */
public final class ItemViewPackageInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemViewPackageInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewPackageInfoBinding bind(@NonNull View rootView) {
        return new ItemViewPackageInfoBinding((LinearLayout) rootView);
    }
}
