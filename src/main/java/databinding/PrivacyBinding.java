/*
 * Binds the privacy screen. inflate builds the layout, then bind resolves an included toolbar
 * container and five MenuItemView rows in a fixed order. The container's root is passed to
 * ToolbarContainerBinding.bind before any row is looked up, and the first missing id aborts with
 * an exception naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

/**
 * View binding for privacy.
 */
public final class PrivacyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Holds a nested binding for the included layout rather than a View.
     */
    @NonNull
    public final ToolbarContainerBinding container;
    /**
     * The five rows are MenuItemView views found by id. bind only checks that they exist and sets
     * no text or click handling.
     */
    @NonNull
    public final MenuItemView miExportData;
    @NonNull
    public final MenuItemView miDeleteAccount;
    @NonNull
    public final MenuItemView miPrivacyLink;
    @NonNull
    public final MenuItemView miThirdParty;
    @NonNull
    public final MenuItemView miTracking;

    private PrivacyBinding(@NonNull LinearLayout rootView, @NonNull ToolbarContainerBinding container, @NonNull MenuItemView miExportData, @NonNull MenuItemView miDeleteAccount, @NonNull MenuItemView miPrivacyLink, @NonNull MenuItemView miThirdParty, @NonNull MenuItemView miTracking) {
        this.rootView = rootView;
        this.container = container;
        this.miExportData = miExportData;
        this.miDeleteAccount = miDeleteAccount;
        this.miPrivacyLink = miPrivacyLink;
        this.miThirdParty = miThirdParty;
        this.miTracking = miTracking;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with a null parent and no attach. The root gets no parent-derived
        // layout params, and the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; attaching is a separate addView step that requires a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only the include's root View is found here, then ToolbarContainerBinding.bind wraps
            // it, so a problem inside the include surfaces before the menu rows are checked.
            id = R.id.container;
            View containerView = ViewBindings.findChildViewById(rootView, id);
            if (containerView == null) {
                break missingId;
            }
            ToolbarContainerBinding container = ToolbarContainerBinding.bind(containerView);
            id = R.id.miExportData;
            MenuItemView miExportData = ViewBindings.findChildViewById(rootView, id);
            if (miExportData == null) {
                break missingId;
            }
            id = R.id.miDeleteAccount;
            MenuItemView miDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (miDeleteAccount == null) {
                break missingId;
            }
            id = R.id.miPrivacyLink;
            MenuItemView miPrivacyLink = ViewBindings.findChildViewById(rootView, id);
            if (miPrivacyLink == null) {
                break missingId;
            }
            id = R.id.miThirdParty;
            MenuItemView miThirdParty = ViewBindings.findChildViewById(rootView, id);
            if (miThirdParty == null) {
                break missingId;
            }
            // miTracking is checked last. For example, a layout missing only miTracking passes the
            // toolbar and four rows before throwing with R.id.miTracking's name.
            id = R.id.miTracking;
            MenuItemView miTracking = ViewBindings.findChildViewById(rootView, id);
            if (miTracking == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, matching getRoot's return type.
            return new PrivacyBinding((LinearLayout) rootView, container, miExportData, miDeleteAccount, miPrivacyLink, miThirdParty, miTracking);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
