package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.MenuItemView;

/**
 * Layout fields for the profile menu; toolbar is nullable because the subclass passes null when
 * that view is absent.
 */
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

    @Nullable
    public final ToolbarBinding2 toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order is fixed by callers; MenuItemsBinding passes the toolbar last, already bound
     * or null.
     */
    public ProfileMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 MenuItemView miMyProfile, MenuItemView miPaymentMethods, MenuItemView miRecommendations, ScrollView svMenuItems,
                                 ToolbarBinding2 toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.miMyProfile = miMyProfile;
        this.miPaymentMethods = miPaymentMethods;
        this.miRecommendations = miRecommendations;
        this.svMenuItems = svMenuItems;
        this.toolbar = toolbar;
    }

}
