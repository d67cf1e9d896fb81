/*
 * Receives the Adyen library's answer to whether Google Pay can be used and acts on it for a
 * payment fragment. When Google Pay is available and a configuration is given, it builds the
 * component, stores it on the fragment and launches the Google Pay screen; launch failures are
 * reported and, while the fragment still has a context, shown as a generic error toast. Otherwise
 * it hides the loader and shows an error dialog saying the card is not supported.
 */
package app.checkout.listeners;

import android.os.Bundle;

import com.adyen.checkout.components.ComponentAvailableCallback;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.googlepay.GooglePayComponent;
import com.adyen.checkout.googlepay.GooglePayConfiguration;
import com.app.tgtg.R;

import app.auth.AppUtilsKt;
import app.observers.UiUtils;
import app.rating.ErrorDialogFragment;
import app.rating.LoadingPopup;
import kotlin.jvm.internal.Intrinsics;

public final class GooglePayAvailabilityCallback implements ComponentAvailableCallback {
    public final PaymentFragment fragment;

    @Override // com.adyen.checkout.components.ComponentAvailableCallback
    public final void onAvailabilityResult(boolean isAvailable, PaymentMethod paymentMethod, Configuration configuration) {
        PaymentFragment fragment = this.fragment;
        // The configuration is cast without a type check, so the availability check must have been
        // started with a GooglePayConfiguration or with null, or this throws ClassCastException.
        GooglePayConfiguration googlePayConfiguration = (GooglePayConfiguration) configuration;
        int i = PaymentFragment.INIT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        // A true result with a null configuration also goes to the not-supported dialog, because
        // the component is never built without one.
        if (isAvailable && googlePayConfiguration != null) {
            try {
                fragment.googlePayComponent = GooglePayComponent.PROVIDER.get(fragment.requireActivity(), paymentMethod, googlePayConfiguration);
                GooglePayComponent googlePayComponent = fragment.googlePayComponent;
                Intrinsics.checkNotNull(googlePayComponent);
                // The screen's result comes back to the activity tagged with request code 1245, so
                // the code that handles it must match that number.
                googlePayComponent.startGooglePayScreen(fragment.requireActivity(), 1245);
            } catch (Exception e) {
                AppUtilsKt.reportError(e);
                // getContext is null once the fragment is detached, and then the error is only
                // reported and no toast is shown.
                if (fragment.getContext() != null) {
                    UiUtils.showToast(fragment, R.string.generic_err_undefined_error, 0);
                }
            }
        } else {
            Bundle bundle = new Bundle();
            // The dialog receives string resource ids, not text, under the keys title and message.
            bundle.putInt("title", R.string.payment_error_title_card_not_supported);
            bundle.putInt("message", R.string.payment_error_description_card_not_supported);
            LoadingPopup loadingPopup = fragment.loader;
            if (loadingPopup != null) {
                loadingPopup.hide();
            }
            ErrorDialogFragment errorDialog = new ErrorDialogFragment();
            errorDialog.setArguments(bundle);
            errorDialog.show(fragment.getChildFragmentManager(), "error_view");
        }
    }

    public GooglePayAvailabilityCallback(PaymentFragment paymentFragment) {
        this.fragment = paymentFragment;
    }
}
