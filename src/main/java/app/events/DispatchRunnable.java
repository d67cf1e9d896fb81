/*
 * Runs one of several UI actions on a stored target, chosen by the int type from the constructor,
 * so one Runnable class serves many screens. Each case casts the target to the class it expects
 * and rejects null before acting. Type 0 does nothing, and any value not listed dismisses a
 * MessageToast.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Handler;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.orderview.OrderActivity;

import actions.ActionHolder;
import app.auth.AnimatorCallbacks;
import app.morestuff.MoreStuffFragment;
import app.order.reminder.ExpandableCardView;
import app.order.ui.OrderAnimationEndListener;
import app.rating.LoadingPopup;
import app.rating.MessageToast;
import contactus.ContactUsPresenterContract;
import contactus.ContactUsView2;
import locationpicker.LocationPickerPresenter2;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the switch branch in run; it also fixes which class target must have.
     */
    public final int type;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                return;
            case 1:
                EmbeddedCheckoutFragment embeddedCheckoutFragment = (EmbeddedCheckoutFragment) this.target;
                // checkNotNullParameter throws if the target is null, so a missing receiver fails
                // here instead of deeper in the call.
                Intrinsics.checkNotNullParameter(embeddedCheckoutFragment, "this$0");
                embeddedCheckoutFragment.showLoader();
                return;
            case 2:
                ActionHolder actionHolder = (ActionHolder) this.target;
                Intrinsics.checkNotNullParameter(actionHolder, "this$0");
                // The held action is optional; when it is null this case does nothing.
                Runnable runnable = actionHolder.action;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 3:
                LocationPickerPresenter2 locationPickerPresenter2 = (LocationPickerPresenter2) this.target;
                Intrinsics.checkNotNullParameter(locationPickerPresenter2, "this$0");
                locationPickerPresenter2.onStoreListLoaded();
                return;
            case 4:
                MoreStuffFragment moreStuffFragment = (MoreStuffFragment) this.target;
                int i = MoreStuffFragment.defaultTab;
                Intrinsics.checkNotNullParameter(moreStuffFragment, "this$0");
                // The field named presenter holds a LoadingPopup; if it is null nothing is hidden
                // and no error is raised.
                LoadingPopup loadingPopup = moreStuffFragment.presenter;
                if (loadingPopup != null) {
                    loadingPopup.hide();
                    return;
                }
                return;
            case 5:
                OrderActivity orderActivity = (OrderActivity) this.target;
                Intrinsics.checkNotNullParameter(orderActivity, "this$0");
                // Fades the dim overlay from its current alpha to fully transparent over 150 ms;
                // the listener attached below reacts when the fade ends.
                ViewPropertyAnimator duration = ((ImageView) orderActivity.findCachedView(R.id.dimView)).animate().alpha(0.0f).setDuration(150);
                // Only the end callback is filled in; the other callbacks are passed as null.
                AnimatorCallbacks animatorCallbacks = new AnimatorCallbacks(null, null, null, null, 15);
                animatorCallbacks.endCallback = new OrderAnimationEndListener(orderActivity, 1);
                duration.setListener(animatorCallbacks).start();
                return;
            case 6:
                ExpandableCardView expandableCardView = (ExpandableCardView) this.target;
                Intrinsics.checkNotNullParameter(expandableCardView, "this$0");
                // A Handler built with no arguments posts to the current thread's looper, so the
                // k_2 task runs 500 ms later, after the refresh below has already happened.
                new Handler().postDelayed(new androidx.biometric.k_2(expandableCardView, 3), 500);
                expandableCardView.refresh();
                return;
            case 7:
                ContactUsView2 contactUsView2 = (ContactUsView2) this.target;
                int i4 = ContactUsView2.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(contactUsView2, "this$0");
                // If presenter was never set, reading it throws
                // UninitializedPropertyAccessException instead of silently skipping the clear
                // click.
                ContactUsPresenterContract contactUsPresenterContract = contactUsView2.presenter;
                if (contactUsPresenterContract != null) {
                    contactUsPresenterContract.onClearClick();
                    return;
                } else {
                    // This call always throws, so the following throw is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            default:
                // Reached by type 8 and by any other value the cases above do not list.
                MessageToast messageToast = (MessageToast) this.target;
                Intrinsics.checkNotNullParameter(messageToast, "this$0");
                messageToast.dismiss();
                return;
        }
    }
}
