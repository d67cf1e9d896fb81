/*
 * Holds the views of the alert banner layout. inflate builds the concrete BannerBinding over a
 * freshly inflated alert_banner view. No fields are observed, so LOCAL_FIELD_COUNT is 0.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BannerBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView tvSubtext;
    public final TextView tvTitle;
    public final TextView tvVoucherTitle;
    public final ConstraintLayout root;
    public final ImageView ivStoreLogo;
    public final ImageView ivStoreLogo2;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Each parameter is stored in the field with the matching role; for example, bannerTitle
     * becomes tvTitle and rootLayout becomes root.
     */
    public BannerBaseBinding(Object bindingComponent, View root, int localFieldCount,
        ConstraintLayout rootLayout, ImageView bannerNext, ImageView storeLogo,
        ImageView storeLogo2, TextView bannerSubtext, TextView bannerTitle,
        TextView voucherTitle) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.ivStoreLogo = storeLogo;
        this.ivStoreLogo2 = storeLogo2;
        this.tvSubtext = bannerSubtext;
        this.tvTitle = bannerTitle;
        this.tvVoucherTitle = voucherTitle;
    }

    public static BannerBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout parameters. The parent
        // may be null only when attachToParent is false, because the next step calls addView on
        // it.
        View root = inflater.inflate(com.app.tgtg.R.layout.alert_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BannerBinding(null, root);
    }
}
