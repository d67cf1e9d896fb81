/*
 * Binding for a header that keeps no child views; it only wraps the root LinearLayout.
 */
package i3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * View binding for payment_option_section_header.
 */
public final class PaymentOptionSectionHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public PaymentOptionSectionHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentOptionSectionHeaderBinding bind(@NonNull View rootView) {
        // No lookups happen here, and the cast throws ClassCastException unless the view is a
        // LinearLayout.
        return new PaymentOptionSectionHeaderBinding((LinearLayout) rootView);
    }
}
