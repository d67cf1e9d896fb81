/*
 * Handles key presses while a dialog fragment is showing, with a switch number choosing between
 * the checkout sheet and WelriNiaFragment. Both branches react only to key code 4, the Android
 * back key: they return true to consume it and false so the dialog handles every other key. The
 * checkout branch either steps back into reservation or dismisses the sheet. The WelriNiaFragment
 * branch treats back as accepting all consents, then closes.
 */
package app.checkout.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import app.rating.LoadingPopup;
import welrinia.WelriNiaFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * 0 selects the checkout branch and any other value selects the WelriNiaFragment branch, so
     * the fragment given to the constructor must match the type that branch casts to.
     */
    public final /* synthetic */ int switchId;
    public final Object target;

    public /* synthetic */ BackKeyListener(DialogFragment dialogFragment, int i) {
        this.switchId = i;
        this.target = dialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        switch (this.switchId) {
            case 0:
                EmbeddedCheckoutFragment fragment = (EmbeddedCheckoutFragment) this.target;
                EmbeddedCheckoutFragment.Factory factory = EmbeddedCheckoutFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Action 0 is ACTION_DOWN, so this branch acts when back is released and ignores
                // the press; without this check one tap would run the step-back logic twice.
                if (keyEvent.getAction() == 0 || i != 4) {
                    return false;
                }
                LoadingPopup loadingPopup = fragment.loader;
                if (loadingPopup != null) {
                    loadingPopup.hide();
                }
                // Past the first step, back returns the sheet to reservation with buy and
                // other-payment options re-enabled instead of closing it; on step 1 or below it
                // closes the dialog.
                if (fragment.currentStep > 1) {
                    fragment.setBuyEnabled(true);
                    fragment.setPaymentOtherEnabled(true);
                    fragment.startReservation(false);
                } else {
                    fragment.dismiss();
                }
                return true;
            default:
                WelriNiaFragment welriNiaFragment = (WelriNiaFragment) this.target;
                int initialFlag = WelriNiaFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(welriNiaFragment, "this$0");
                if (i != 4) {
                    return false;
                }
                // The view model records all-accepted and saves and applies the consents before
                // tracking is initialised, so tracking starts with the accepted state; the upload
                // runs only when the view model reports one pending.
                welriNiaFragment.getViewModel().setSettingsOpen(false);
                welriNiaFragment.getViewModel().setAllAccepted(true);
                welriNiaFragment.getViewModel().saveConsents();
                welriNiaFragment.getViewModel().applyConsents();
                if (welriNiaFragment.getViewModel().hasPendingUpload()) {
                    welriNiaFragment.getViewModel().uploadConsents();
                }
                welriNiaFragment.initialiseAllTracking();
                Analytics analytics = Analytics.instance;
                // Logs the opt-in event with "Back" as its source, then runs the fragment's
                // primary-action callback before dismissing.
                analytics.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Back");
                welriNiaFragment.onPrimaryAction.invoke();
                welriNiaFragment.dismiss();
                return true;
        }
    }
}
