/*
 * Observes two checkout fragment LiveData streams selected by mode. Mode 0 receives a Boolean and,
 * when it is true, shows a generic error dialog that cannot be cancelled. Any other mode receives
 * an order-cancellation result and shows the matching popup. The cancellation handler acts only
 * while the fragment's paymentRequested flag is set and clears the flag afterwards, so one cancel
 * request produces at most one popup.
 */
package app.checkout.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.model.remote.order.CancelOrderState;

import app.rating.AlertDialogBuilder;
import app.rating.LoadingPopup;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentStateObserver implements Observer {
    public final EmbeddedCheckoutFragment fragment;
    public final /* synthetic */ int mode;

    public FragmentStateObserver(EmbeddedCheckoutFragment embeddedCheckoutFragment, int i) {
        this.mode = i;
        this.fragment = embeddedCheckoutFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                EmbeddedCheckoutFragment embeddedCheckoutFragment = this.fragment;
                Boolean it = (Boolean) obj;
                EmbeddedCheckoutFragment.Factory factory = EmbeddedCheckoutFragment.Companion;
                Intrinsics.checkNotNullParameter(embeddedCheckoutFragment, "this$0");
                // A null Boolean fails this check and throws, so the stream must only emit true or
                // false.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it.booleanValue()) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(embeddedCheckoutFragment.requireActivity());
                    alertDialogBuilder.setMessage(R.string.generic_err_undefined_error);
                    alertDialogBuilder.setPositiveText(android.R.string.ok);
                    // Cancel is turned off, so the positive button, which also dismisses the
                    // dialog, is the way out, and its click goes to ErrorDialogListener.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.dismissOnClick = true;
                    // requireView throws if the fragment has no view, so this handler expects the
                    // view to exist when true arrives.
                    View view = embeddedCheckoutFragment.requireView();
                    Intrinsics.checkNotNullExpressionValue(view, "requireView()");
                    alertDialogBuilder.setAnchorView(view);
                    alertDialogBuilder.setOnPositiveClick(new ErrorDialogListener(embeddedCheckoutFragment));
                    alertDialogBuilder.show();
                    break;
                }
                break;
            default:
                EmbeddedCheckoutFragment checkoutFragment = this.fragment;
                CancelOrderState abortState = (CancelOrderState) obj;
                EmbeddedCheckoutFragment.Factory companion = EmbeddedCheckoutFragment.Companion;
                Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
                LoadingPopup loadingPopup = checkoutFragment.loader;
                if (loadingPopup != null) {
                    loadingPopup.hide();
                }
                if (checkoutFragment.paymentRequested) {
                    // Maps the state to its ordinal plus one, and null to -1. The first enum
                    // constant gives 1 and the cancelled popup, the second gives 2 and the
                    // already-cancelled error, the third gives 3 and the deadline error. Null and
                    // any later constant show nothing.
                    int i = abortState == null ? -1 : abortState.ordinal() + 1;
                    if (i != 1) {
                        if (i == 2) {
                            checkoutFragment.showErrorPopup(R.string.cancel_order_error_already_cancelled);
                        } else if (i == 3) {
                            checkoutFragment.showErrorPopup(R.string.cancel_order_error_deadline_exceeded);
                        }
                    } else {
                        checkoutFragment.showCanceledPopup(R.string.order_has_been_canceled_popup_title, R.string.order_has_been_canceled_popup_description);
                    }
                    // Cleared whether or not a popup was shown, so later emissions are ignored
                    // until paymentRequested is set again.
                    checkoutFragment.paymentRequested = false;
                    break;
                }
                break;
        }
    }
}
