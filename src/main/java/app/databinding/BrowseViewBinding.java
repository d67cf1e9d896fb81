/*
 * Binds the browse screen layout. inflate or bind looks up each required child by ID once and
 * keeps it in a public field, failing fast if any is absent. The main screen reaches the pager and
 * the location header through the two getter aliases, while the pull-to-refresh layout is found
 * only when asked for.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView;
import com.app.tgtg.customview.LocationHeaderView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for browse_view.
 */
public final class BrowseViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LocationHeaderView locationView;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final FilterListView filterList;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager browseListViewPager;

    private BrowseViewBinding(@NonNull LinearLayout rootView, @NonNull LocationHeaderView locationView, @NonNull LinearLayout filterLayout, @NonNull FilterListView filterList, @NonNull TabLayout tabLayout, @NonNull ViewPager browseListViewPager) {
        this.rootView = rootView;
        this.locationView = locationView;
        this.filterLayout = filterLayout;
        this.filterList = filterList;
        this.tabLayout = tabLayout;
        this.browseListViewPager = browseListViewPager;
    }

    /** The pager under the name the main screen reads it by. */
    @NonNull
    public ViewPager getViewPager() {
        return browseListViewPager;
    }

    /** The location header under the name the main screen reads it by. */
    @NonNull
    public LocationHeaderView getLocationPicker() {
        return locationView;
    }

    /** The pull-to-refresh layout around the pager. */
    @NonNull
    public SwipeRefreshLayout getPullToRefresh() {
        // Found by findViewById on each call rather than held in a field. findViewById also checks
        // the root itself, not only its children.
        return rootView.findViewById(R.id.pullToRefresh);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrowseViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the parent only supplies layout params. When
        // attachToParent is true the view is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.browse_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrowseViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left at the first lookup that yields null. id still holds that
        // view's ID, so the message names exactly the missing one. ViewBindings.findChildViewById
        // searches the root's children, not the root itself.
        missingId: {
            id = R.id.locationView;
            LocationHeaderView locationView = ViewBindings.findChildViewById(rootView, id);
            if (locationView == null) {
                break missingId;
            }
            id = R.id.filterLayout;
            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }
            id = R.id.filterList;
            FilterListView filterList = ViewBindings.findChildViewById(rootView, id);
            if (filterList == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.browseListViewPager;
            ViewPager browseListViewPager = ViewBindings.findChildViewById(rootView, id);
            if (browseListViewPager == null) {
                break missingId;
            }
            // All five views were found. The root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new BrowseViewBinding((LinearLayout) rootView, locationView, filterLayout, filterList, tabLayout, browseListViewPager);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
