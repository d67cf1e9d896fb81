/*
 * Observes two checkout fragment LiveData streams, with mode choosing the handler: mode 0 reacts
 * to errors, and any other mode reacts to an emission that lets payment options be set up. Each
 * handler hides the fragment's loading popup, when one exists, before acting.
 */
package app.checkout.listeners;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;

import java.util.concurrent.CancellationException;

import app.auth.AppUtilsKt;
import app.rating.LoadingPopup;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentResultObserver implements Observer {
    public final EmbeddedCheckoutFragment fragment;
    public final /* synthetic */ int mode;

    public FragmentResultObserver(EmbeddedCheckoutFragment embeddedCheckoutFragment, int i) {
        this.mode = i;
        this.fragment = embeddedCheckoutFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                EmbeddedCheckoutFragment embeddedCheckoutFragment = this.fragment;
                Throwable error = (Throwable) obj;
                EmbeddedCheckoutFragment.Factory factory = EmbeddedCheckoutFragment.Companion;
                Intrinsics.checkNotNullParameter(embeddedCheckoutFragment, "this$0");
                // Cancellation errors are ignored, leaving the loader and the step as they are.
                // Any other error hides the loader, restarts reservation with false, returns to
                // step 1 and shows the error as a toast.
                if (!(error instanceof CancellationException)) {
                    LoadingPopup loadingPopup = embeddedCheckoutFragment.loader;
                    if (loadingPopup != null) {
                        loadingPopup.hide();
                    }
                    embeddedCheckoutFragment.startReservation(false);
                    embeddedCheckoutFragment.goToStep(1);
                    // requireContext throws if the fragment is no longer attached, so this handler
                    // relies on the fragment still being attached when the error arrives.
                    Context context = embeddedCheckoutFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    AppUtilsKt.postErrorToast(context, error);
                    break;
                }
                break;
            default:
                EmbeddedCheckoutFragment checkoutFragment = this.fragment;
                EmbeddedCheckoutFragment.Factory companion = EmbeddedCheckoutFragment.Companion;
                Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
                LoadingPopup popup = checkoutFragment.loader;
                if (popup != null) {
                    popup.hide();
                }
                // The emitted value is not read; the emission only signals that payment options
                // can be set up now.
                checkoutFragment.setupPaymentOptions();
                break;
        }
    }
}
