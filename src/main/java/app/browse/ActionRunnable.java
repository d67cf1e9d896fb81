/*
 * Packs seven small UI callbacks into one Runnable: the constructor stores a target object and an
 * integer kind, and run() casts the target to the type that kind expects and invokes one action on
 * it. Kinds 0 to 5 each have their own case, and any other value runs the default branch, which
 * clears a StateHolder's state. The caller must pair each kind with a target of the matching type,
 * otherwise run() fails with a ClassCastException.
 */
package app.browse;

import autorefund.AutoRefundView;
import autorefund.RefundChoiceActions;

import kotlin.jvm.internal.Intrinsics;

import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel;
import com.app.tgtg.activities.webview.WebViewActivity;
import com.appboy.ui.AppboyFeedFragment;
import com.braze.push.NotificationTrampolineActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

import app.share.ShareInstagramStoryCoroutineKt;

import state.StateHolder;

public final class ActionRunnable implements Runnable {
    // Selects which body of run() executes.
    public final int kind;
    /**
     * Receiver of the chosen action; every branch casts it without checking, so its runtime type
     * must match the kind.
     */
    public final Object target;

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BrowseFragment browseFragment = (BrowseFragment) this.target;
                int defaultStartPage = BrowseFragment.DEFAULT_START_PAGE;
                Intrinsics.checkNotNullParameter(browseFragment, "this$0");
                browseFragment.refreshCurrentPage();
                return;
            case 1:
                PurchaseSuccessActivity purchaseSuccessActivity = (PurchaseSuccessActivity) this.target;
                int i = PurchaseSuccessActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(purchaseSuccessActivity, "this$0");
                PurchaseSuccessViewModel viewModel = purchaseSuccessActivity.getViewModel();
                // Ends with sharedEvent set to TRUE unless it already was: null becomes TRUE,
                // FALSE becomes TRUE, and an existing TRUE is left untouched.
                if (viewModel.sharedEvent.getValue() != null) {
                    Object shared = viewModel.sharedEvent.getValue();
                    Intrinsics.checkNotNull(shared);
                    if (!(Boolean) shared) {
                        viewModel.sharedEvent.setValue(Boolean.TRUE);
                    }
                } else {
                    viewModel.sharedEvent.setValue(Boolean.TRUE);
                }
                // Dismissal is signalled before the share work starts in the view model's scope.
                viewModel.dismissEvent.setValue(Boolean.TRUE);
                // The story share starts before the sharing attempt is tracked under the platform
                // label.
                ShareInstagramStoryCoroutineKt.shareInstagramStory(viewModel);
                viewModel.trackSharingInitiated("Instagram");
                return;
            case 2:
                AutoRefundView autoRefundView = (AutoRefundView) this.target;
                int i2 = AutoRefundView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(autoRefundView, "this$0");
                RefundChoiceActions refundChoiceActions = autoRefundView.presenter;
                // A null presenter means it was never assigned, so instead of closing this throws
                // UninitializedPropertyAccessException naming presenter.
                if (refundChoiceActions != null) {
                    refundChoiceActions.onClose();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            case 3:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
                webViewActivity.onBackPressed();
                return;
            case 4:
                // Hands the target to the fragment class's static refresh helper rather than
                // calling an instance method.
                AppboyFeedFragment.refreshFeed((AppboyFeedFragment) this.target);
                return;
            case 5:
                ((NotificationTrampolineActivity) this.target).finish();
                return;
            default:
                // Reached for kind 6 and for any other value without its own case; it sets the
                // holder's state to false.
                StateHolder stateHolder = (StateHolder) this.target;
                Object delegatedProperties = StateHolder.$$delegatedProperties;
                stateHolder.setState(false);
                return;
        }
    }
}
