/*
 * Gives typed access to the layout shown while waiting for a third party: the payment logo, two
 * description texts and a cancel button under a LinearLayout root. bind finds the four views in a
 * fixed order. It builds the binding only when all four are there; otherwise it throws, naming the
 * first absent view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding for wait_for_third_party_view.
 */
public final class WaitForThirdPartyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView paymentLogo;
    @NonNull
    public final TextView descriptionMiddle;
    @NonNull
    public final TextView descriptionBottom;
    @NonNull
    public final Button btnCancel;

    private WaitForThirdPartyBinding(@NonNull LinearLayout rootView, @NonNull ImageView paymentLogo, @NonNull TextView descriptionMiddle, @NonNull TextView descriptionBottom, @NonNull Button btnCancel) {
        this.rootView = rootView;
        this.paymentLogo = paymentLogo;
        this.descriptionMiddle = descriptionMiddle;
        this.descriptionBottom = descriptionBottom;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WaitForThirdPartyBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and id is updated before each one. So if paymentLogo is
        // present but descriptionMiddle is absent, the message names descriptionMiddle and the
        // later views are never searched.
        missingId: {
            id = R.id.paymentLogo;
            ImageView paymentLogo = ViewBindings.findChildViewById(rootView, id);
            if (paymentLogo == null) {
                break missingId;
            }
            id = R.id.descriptionMiddle;
            TextView descriptionMiddle = ViewBindings.findChildViewById(rootView, id);
            if (descriptionMiddle == null) {
                break missingId;
            }
            id = R.id.descriptionBottom;
            TextView descriptionBottom = ViewBindings.findChildViewById(rootView, id);
            if (descriptionBottom == null) {
                break missingId;
            }
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new WaitForThirdPartyBinding((LinearLayout) rootView, paymentLogo, descriptionMiddle, descriptionBottom, btnCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
