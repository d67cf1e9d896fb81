/*
 * Binds a payment layout that the caller has already inflated. bind finds the form container, the
 * save-card checkbox and the three buttons below the root and keeps them in fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding of the payment fragment (fragment_payment): the payment form container and its buttons.
 */
public final class FragmentPaymentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CheckBox saveCardCheckbox;
    @NonNull
    public final Button btnPay;
    @NonNull
    public final Button otherPaymentButton;
    @NonNull
    public final Button cancelButton;

    private FragmentPaymentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull CheckBox saveCardCheckbox, @NonNull Button btnPay, @NonNull Button otherPaymentButton, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.container = container;
        this.saveCardCheckbox = saveCardCheckbox;
        this.btnPay = btnPay;
        this.otherPaymentButton = otherPaymentButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup leaves this block at once, with id naming the view that was not found.
        // Later views are not searched.
        missingId: {
            id = R.id.container;
            // findChildViewById searches below the root only, so a root that itself had this ID
            // would not count.
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.saveCardCheckbox;
            CheckBox saveCardCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (saveCardCheckbox == null) {
                break missingId;
            }
            id = R.id.btnPay;
            Button btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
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
            // Reached only when all five lookups succeeded. The root must be a LinearLayout for
            // the cast to succeed.
            return new FragmentPaymentBinding((LinearLayout) rootView, container, saveCardCheckbox, btnPay, otherPaymentButton, cancelButton);
        }
        // Turns the numeric ID into its resource name for the exception message, for example a
        // name ending in cancelButton when only that button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
