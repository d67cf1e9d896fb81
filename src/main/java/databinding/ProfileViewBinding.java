/*
 * Holds typed references to the profile screen's views: the toolbar, the scrolling menu, eight
 * menu rows and the version text. inflate creates the layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order and builds the binding only when all are
 * found. The first missing id stops the lookup and is reported by its resource name in a
 * NullPointerException, so a layout that drops or renames one of these views fails at bind time
 * instead of on first use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

import app.databinding.ActionToolbarBinding;

/**
 * View binding for profile_view.
 */
public final class ProfileViewBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts the given root to LinearLayout, so the layout must have a
     * LinearLayout at its top.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Not a view itself but the nested binding built from the view found under the toolbar id.
     */
    @NonNull
    public final ActionToolbarBinding toolbar;
    @NonNull
    public final ScrollView svMenuItems;
    @NonNull
    public final MenuItemView miName;
    @NonNull
    public final MenuItemView miEmail;
    @NonNull
    public final MenuItemView miPhoneNumber;
    @NonNull
    public final MenuItemView miCountry;
    @NonNull
    public final MenuItemView miNotificationSettings;
    @NonNull
    public final MenuItemView miUnlockedStores;
    @NonNull
    public final MenuItemView miPrivacy;
    @NonNull
    public final MenuItemView miLogout;
    @NonNull
    public final TextView tvVersion;

    private ProfileViewBinding(@NonNull LinearLayout rootView, @NonNull ActionToolbarBinding toolbar, @NonNull ScrollView svMenuItems, @NonNull MenuItemView miName, @NonNull MenuItemView miEmail, @NonNull MenuItemView miPhoneNumber, @NonNull MenuItemView miCountry, @NonNull MenuItemView miNotificationSettings, @NonNull MenuItemView miUnlockedStores, @NonNull MenuItemView miPrivacy, @NonNull MenuItemView miLogout, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.svMenuItems = svMenuItems;
        this.miName = miName;
        this.miEmail = miEmail;
        this.miPhoneNumber = miPhoneNumber;
        this.miCountry = miCountry;
        this.miNotificationSettings = miNotificationSettings;
        this.miUnlockedStores = miUnlockedStores;
        this.miPrivacy = miPrivacy;
        this.miLogout = miLogout;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent so the root gets layout params that fit it, but always with
        // attachToRoot false: with true, inflate would return the parent instead of the layout's
        // own root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.profile_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so leaving this block by break always
        // leaves id naming the view that was missing.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ActionToolbarBinding toolbar = ActionToolbarBinding.bindActionToolbar(toolbarView);
            id = R.id.svMenuItems;
            // The found view is cast to the declared type, so a view of another class under this
            // id throws ClassCastException rather than the missing-view error.
            ScrollView svMenuItems = ViewBindings.findChildViewById(rootView, id);
            if (svMenuItems == null) {
                break missingId;
            }
            id = R.id.miName;
            MenuItemView miName = ViewBindings.findChildViewById(rootView, id);
            if (miName == null) {
                break missingId;
            }
            id = R.id.miEmail;
            MenuItemView miEmail = ViewBindings.findChildViewById(rootView, id);
            if (miEmail == null) {
                break missingId;
            }
            id = R.id.miPhoneNumber;
            MenuItemView miPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (miPhoneNumber == null) {
                break missingId;
            }
            id = R.id.miCountry;
            MenuItemView miCountry = ViewBindings.findChildViewById(rootView, id);
            if (miCountry == null) {
                break missingId;
            }
            id = R.id.miNotificationSettings;
            MenuItemView miNotificationSettings = ViewBindings.findChildViewById(rootView, id);
            if (miNotificationSettings == null) {
                break missingId;
            }
            id = R.id.miUnlockedStores;
            MenuItemView miUnlockedStores = ViewBindings.findChildViewById(rootView, id);
            if (miUnlockedStores == null) {
                break missingId;
            }
            id = R.id.miPrivacy;
            MenuItemView miPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (miPrivacy == null) {
                break missingId;
            }
            id = R.id.miLogout;
            MenuItemView miLogout = ViewBindings.findChildViewById(rootView, id);
            if (miLogout == null) {
                break missingId;
            }
            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }
            // Reached only when all eleven lookups succeeded; the cast throws ClassCastException
            // if rootView is not a LinearLayout.
            return new ProfileViewBinding((LinearLayout) rootView, toolbar, svMenuItems, miName, miEmail, miPhoneNumber, miCountry, miNotificationSettings, miUnlockedStores, miPrivacy, miLogout, tvVersion);
        }
        // Turns the numeric id into a name of the form package:id/miEmail, so the message says
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
