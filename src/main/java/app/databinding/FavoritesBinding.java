/*
 * Abstract data-binding base for the favourites list screen. It keeps the error, empty, list,
 * header and content views plus an included empty-state card binding, and derives two extra
 * references from them at construction. inflate hands the favorite_list layout to DataBindingUtil,
 * which creates the generated binding for it. The refresh layout passed to the constructor is not
 * kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.activities.main.fragments.favorites.ItemListView;
import com.app.tgtg.customview.GenericErrorView;

public abstract class FavoritesBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final TextView headerText;

    /** The header row holding the title, and the content container, as the insets listener names them. */
    public final LinearLayout headerLayout;
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ItemListView itemList;

    @NonNull
    public final EmptyCardBindingBase toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    public FavoritesBinding(
        @Nullable Object _bindingComponent,
        @NonNull View _root,
        int _localFieldCount,
        @NonNull EmptyCardBindingBase toolbar,
        @NonNull GenericErrorView errorView,
        @NonNull LinearLayout emptyView,
        @NonNull ItemListView itemList,
        @NonNull SwipeRefreshLayout refreshLayout,
        @NonNull FrameLayout contentContainer,
        @NonNull TextView headerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.errorView = errorView;
        this.emptyView = emptyView;
        this.itemList = itemList;
        this.contentContainer = contentContainer;
        this.headerText = headerText;
        // headerLayout is the header text's parent only when that parent is a LinearLayout. A null
        // header text, or any other parent type, leaves it null, so callers must check it before
        // use.
        this.headerLayout = headerText != null && headerText.getParent() instanceof LinearLayout
                ? (LinearLayout) headerText.getParent() : null;
        // contentLayout and contentContainer refer to the same FrameLayout object.
        this.contentLayout = contentContainer;
    }

    /** The included empty-state card. */
    @NonNull
    public EmptyCardBindingBase getEmptyState() {
        // Returns the toolbar field, so getEmptyState() and toolbar are one and the same binding.
        return toolbar;
    }

    @NonNull
    public static FavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned root view itself.
        return DataBindingUtil.inflate(inflater, com.app.tgtg.R.layout.favorite_list, root, attachToRoot);
    }

}
