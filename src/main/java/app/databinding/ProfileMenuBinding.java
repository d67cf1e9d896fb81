/*
 * Holds the account menu's three menu items, its scroll view and a nested toolbar binding. inflate
 * builds the concrete MenuItemsBinding directly rather than going through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

public abstract class ProfileMenuBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final MenuItemView miMyProfile;

    @NonNull
    public final MenuItemView miPaymentMethods;

    @NonNull
    public final MenuItemView miRecommendations;

    @NonNull
    public final ScrollView svMenuItems;

    @NonNull
    public final ToolbarBinding2 toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    /** Inflates the account details menu (account_details_view) and binds it. */
    @NonNull
    public static ProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Because the layout is inflated with a null parent and not attached, the root's layout_
        // attributes are not applied. A null binding component is passed on to MenuItemsBinding.
        return new MenuItemsBinding(null, inflater.inflate(R.layout.account_details_view, null, false));
    }

    public ProfileMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 MenuItemView miMyProfile, MenuItemView miPaymentMethods, MenuItemView miRecommendations, ScrollView svMenuItems,
                                 ToolbarBinding2 toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields take arguments in parameter order; MenuItemsBinding passes its mapped slots 3, 4,
        // 5 and 2, then the toolbar binding, in that order.
        this.miMyProfile = miMyProfile;
        this.miPaymentMethods = miPaymentMethods;
        this.miRecommendations = miRecommendations;
        this.svMenuItems = svMenuItems;
        this.toolbar = toolbar;
    }

}
