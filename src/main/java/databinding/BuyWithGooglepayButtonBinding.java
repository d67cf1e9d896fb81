/*
 * Typed wrapper around the root RelativeLayout of an included button layout. Instances come only
 * from bind, and parent bindings such as EmbeddedCheckoutBinding hold one for each Google Pay
 * button.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * View binding of the included Google Pay button (buy_with_googlepay_button).
 */
public final class BuyWithGooglepayButtonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private BuyWithGooglepayButtonBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyWithGooglepayButtonBinding bind(@NonNull View rootView) {
        // No child lookups happen here; bind only casts, so a root view of any other type fails
        // with ClassCastException.
        return new BuyWithGooglepayButtonBinding((RelativeLayout) rootView);
    }
}
