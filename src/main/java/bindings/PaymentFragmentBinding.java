package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding for payment_fragment.
 */
public final class PaymentFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Button payButton;
    @NonNull
    public final Button otherPaymentButton;
    @NonNull
    public final Button cancelButton;

    private PaymentFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull Button payButton, @NonNull Button otherPaymentButton, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.container = container;
        this.payButton = payButton;
        this.otherPaymentButton = otherPaymentButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.payButton;
            Button payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }
            id = R.id.otherPaymentButton;
            Button otherPaymentButton = ViewBindings.findChildViewById(rootView, id);
            if (otherPaymentButton == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            return new PaymentFragmentBinding((LinearLayout) rootView, container, payButton, otherPaymentButton, cancelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
