/*
 * Binds post_purchase_impact_view, which holds a Lottie animation, a ticker view and a positive
 * and a negative button. Both inflate overloads parse the layout without attaching it, optionally
 * add the root to parent by hand, and then pass it to bind. bind looks up each view in order and
 * throws, naming the first absent ID. The single-argument inflate is the three-argument one called
 * with no parent and no attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.robinhood.ticker.TickerView;

/**
 * View binding for post_purchase_impact_view.
 */
public final class PostPurchaseImpactViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TickerView tvMagicBagNumber;
    @NonNull
    public final Button btnPositive;
    @NonNull
    public final Button btnNegative;

    private PostPurchaseImpactViewBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TickerView tvMagicBagNumber, @NonNull Button btnPositive, @NonNull Button btnNegative) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.tvMagicBagNumber = tvMagicBagNumber;
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostPurchaseImpactViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With null and false, layout_* attributes on the root are ignored, because there is no
        // parent to build its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostPurchaseImpactViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterward keeps the returned view
        // the layout's own root, which is what bind casts. With attach set to true, LayoutInflater
        // would return parent instead.
        View root = inflater.inflate(R.layout.post_purchase_impact_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostPurchaseImpactViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so the error names the view that was missing.
        int id;
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.tvMagicBagNumber;
            TickerView tvMagicBagNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvMagicBagNumber == null) {
                break missingId;
            }
            id = R.id.btnPositive;
            Button btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }
            id = R.id.btnNegative;
            Button btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }
            // The cast to LinearLayout happens only after all four lookups have succeeded.
            return new PostPurchaseImpactViewBinding((LinearLayout) rootView, animationView, tvMagicBagNumber, btnPositive, btnNegative);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
