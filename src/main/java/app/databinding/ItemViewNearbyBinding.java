/*
 * Binds the item_view_nearby layout. bind takes an already inflated root, finds the title text and
 * the store list by ID, and wraps them together with the root. The lookups run inside a labeled
 * block, so any missing view exits to one shared error path that throws.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding for item_view_nearby.
 */
public final class ItemViewNearbyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView rvStoreList;

    private ItemViewNearbyBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView rvStoreList) {
        this.rootView = rootView;
        this.title = title;
        this.rvStoreList = rvStoreList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewNearbyBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so after a break it names the view
        // that was absent.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.rvStoreList;
            RecyclerView rvStoreList = ViewBindings.findChildViewById(rootView, id);
            if (rvStoreList == null) {
                break missingId;
            }
            return new ItemViewNearbyBinding((LinearLayout) rootView, title, rvStoreList);
        }
        // Converts the numeric ID into its resource name, for example "…:id/rvStoreList", so the
        // error message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
