/*
 * Routes LiveData changes to one of several screens. The constructor stores a target object and an
 * integer selector, and onChanged casts both the target and the emitted value to the types that
 * selector expects before updating that screen. Selectors 0 through 6 each pick a fixed screen
 * type, and any other value is handled as a saved-card removal. The casts depend on the selector,
 * so a mismatched target and selector is not caught at construction and fails with a
 * ClassCastException on the first emission.
 */
package app.access.signup;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import base.BaseActivity;
import app.ui.bootstrap.MultiCallback;
import app.browse.BrowseFragment;
import app.browse.map.BrowseMapHuawei;
import app.checkout.listeners.IconRowLayoutListener;
import databinding.EmbeddedCheckoutBinding;
import app.databinding.DiscoverBinding;
import app.morestuff.DiscoverFragment;
import app.events.DelayedPrompt;
import app.paymentdetail.SavedCardAdapter;
import app.auth.AppUtilsKt;
import app.rating.CountryPopup;
import app.rating.MessageToast;
import app.rating.PaymentOptionIconView;

import com.app.tgtg.R;
import com.app.tgtg.activities.access.TermsAccessActivity;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.model.remote.UserItemPreferences;
import com.app.tgtg.model.remote.payment.PaymentType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * LiveData observer; {@code type} selects how a change is applied to {@code target}.
 */
public final class BucketObserver implements Observer {
    /**
     * Read on every change by onChanged. It must match the runtime class of target, or the cast in
     * the chosen branch throws.
     */
    public final int type;
    /**
     * The screen that each change is applied to. The observer holds this reference for its whole
     * lifetime.
     */
    public final Object target;

    public BucketObserver(Object b, int type) {
        this.type = type;
        this.target = b;
    }

    /**
     * Each branch ends in its own return, so no branch falls into the next. Null values are
     * handled differently per branch: branch 1 treats a null list as empty and branch 2 ignores
     * null. Branches 4, 5 and 6 throw on null through the not-null checks, and branches 0 and
     * default throw when they first use the value.
     */
    @Override
    public final void onChanged(Object obj) {
        int currentType = type;
        boolean result = false;
        switch (currentType) {
            case 3:
                BrowseFragment fragment = (BrowseFragment) target;
                Boolean value = (Boolean) obj;
                int prop_DEFAULT_START_PAGE = BrowseFragment.DEFAULT_START_PAGE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // mainActivity is late-initialised, so reading it before it is set throws instead
                // of yielding null.
                BaseActivity mainActivity4 = fragment.mainActivity;
                if (mainActivity4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                // The emitted Boolean is never read. Every emission subscribes another callback to
                // the activity's event stream and hands the subscription to addDisposable, so
                // three emissions leave three subscriptions.
                mainActivity4.addDisposable(mainActivity4.activityEvents().subscribe(new MultiCallback(fragment, 3)));
                return;
            case 0:
                TermsAccessActivity activity = (TermsAccessActivity) target;
                ArrayList countries = (ArrayList) obj;
                int prop_PREFIX_LENGTH = TermsAccessActivity.FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((TGTGLoadingView) activity.findCachedView(R.id.loading)).setVisibility(8);
                // With no countries there is nothing to pick from. A short generic error toast is
                // shown (0 is Toast.LENGTH_SHORT) and the screen is left through back navigation.
                if (countries.isEmpty()) {
                    Toast.makeText(activity, R.string.generic_err_undefined_error, 0).show();
                    activity.onBackPressed();
                    return;
                }
                else {
                    // The popup must exist before setupCountryPopup runs. The view model's country
                    // is stored first, and the same value is then read back into
                    // setupCountryPopup.
                    CountrySelectedListener listener = new CountrySelectedListener(activity);
                    activity.countryPopup = new CountryPopup(activity, countries, listener);
                    activity.getViewModel().setCountry(AppUtilsKt.findCountry(activity, countries));
                    activity.setupCountryPopup(activity.getViewModel().getCountry());
                    return;
                }
            case 1:
                EmbeddedCheckoutFragment fragment2 = (EmbeddedCheckoutFragment) target;
                List paymentTypes = (List) obj;
                EmbeddedCheckoutFragment.Factory factory = EmbeddedCheckoutFragment.FACTORY;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                EmbeddedCheckoutBinding binding = fragment2.binding;
                Intrinsics.checkNotNull(binding);
                // The row is emptied before it is rebuilt, so a repeated emission replaces the
                // icons instead of appending to them.
                binding.llPaymentMethods.removeAllViews();
                EmbeddedCheckoutBinding binding2 = fragment2.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.llPaymentMethods.setVisibility(0);
                // Collecting icon ids in a set drops duplicates, so three payment types that share
                // one icon give one view. A HashSet keeps no order, so the icon order is not tied
                // to the list order. A null list leaves the row empty but visible.
                HashSet set = new HashSet<>();
                if (paymentTypes != null) {
                    Iterator it = paymentTypes.iterator();
                    while (it.hasNext()) {
                        set.add(((PaymentType) it.next()).getIconResId());
                    }
                }
                Iterator it2 = set.iterator();
                while (it2.hasNext()) {
                    Integer iconRes = (Integer) it2.next();
                    Context requireContext = fragment2.getContext();
                    Intrinsics.checkNotNullExpressionValue(iconRes, "iconRes");
                    PaymentOptionIconView paymentOptionIconView = new PaymentOptionIconView(requireContext, iconRes.intValue());
                    EmbeddedCheckoutBinding binding3 = fragment2.binding;
                    Intrinsics.checkNotNull(binding3);
                    binding3.llPaymentMethods.addView(paymentOptionIconView);
                }
                EmbeddedCheckoutBinding binding4 = fragment2.binding;
                Intrinsics.checkNotNull(binding4);
                // Only a row with more than three icons gets a global layout listener, which
                // receives the row view, the fragment and the id set. For example, 5 distinct ids
                // give 5 children and the listener is attached, while 3 ids give 3 children and
                // the method simply returns.
                if (binding4.llPaymentMethods.getChildCount() > 3) {
                    EmbeddedCheckoutBinding binding5 = fragment2.binding;
                    Intrinsics.checkNotNull(binding5);
                    View view = binding5.llPaymentMethods;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.llPaymentMethods");
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new IconRowLayoutListener(view, fragment2, set));
                    return;
                }
                return;
            case 4:
                BrowseMapHuawei browseMap = (BrowseMapHuawei) target;
                Boolean value2 = (Boolean) obj;
                int prop_ZERO = BrowseMapHuawei.ZERO;
                Intrinsics.checkNotNullParameter(browseMap, "this$0");
                Intrinsics.checkNotNullExpressionValue(value2, "it");
                // The helper starts only when the value is true, the map is visible and loadMode
                // equals 1. Any other combination, including true while hidden, stops the helper,
                // so every emission ends in either start or stop.
                if (value2.booleanValue() && browseMap.isVisible() && browseMap.loadMode == 1) {
                    browseMap.getHelper().start(browseMap.mapView);
                    return;
                }
                browseMap.getHelper().stop();
                return;
            case 5:
                PurchaseSuccessActivity activity3 = (PurchaseSuccessActivity) target;
                Boolean value3 = (Boolean) obj;
                int prop_DEFAULT_VALUE = PurchaseSuccessActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intrinsics.checkNotNullExpressionValue(value3, "it");
                // On true, DelayedPrompt is posted to the main looper and runs 2000 ms later. On
                // false, nothing happens.
                if (value3.booleanValue()) {
                    Looper myLooper = Looper.getMainLooper();
                    new Handler(myLooper).postDelayed(new DelayedPrompt(activity3, 7), 2000);
                    return;
                }
                return;
            case 6:
                RecommendationActivity activity2 = (RecommendationActivity) target;
                UserItemPreferences preferences = (UserItemPreferences) obj;
                int prop_FLAGS = RecommendationActivity.FLAGS;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullExpressionValue(preferences, "filter");
                // The filter is passed through unchanged. A null emission throws at the check
                // above, before applyFilter is reached.
                activity2.applyFilter(preferences);
                return;
            case 2:
                DiscoverFragment fragment3 = (DiscoverFragment) target;
                Boolean value4 = (Boolean) obj;
                int prop_NO_OFFSET = DiscoverFragment.NO_OFFSET;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // Only an explicit false resets the buckets and hides the error view (8 is
                // View.GONE). Both true and null are ignored.
                if (value4 != null && !value4.booleanValue()) {
                    fragment3.resetBuckets();
                    DiscoverBinding binding6 = fragment3.binding;
                    Intrinsics.checkNotNull(binding6);
                    ((GenericErrorView) binding6.errorView).setVisibility(8);
                    return;
                }
                return;
            // Every selector other than 0 to 6 lands here. The value must be a Pair whose first
            // element is a success Boolean and whose second is a number passed to the adapter.
            default:
                PaymentDetailActivity activity4 = (PaymentDetailActivity) target;
                kotlin.Pair cardDeleted = (kotlin.Pair) obj;
                int prop_CARD_REMOVED = PaymentDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                // A null first element throws here when it is unboxed.
                if ((Boolean) cardDeleted.getFirst()) {
                    bk.a<SavedCardAdapter> generalModelItemAdapter = activity4.savedCardAdapter;
                    if (generalModelItemAdapter != null) {
                        generalModelItemAdapter.q(((Number) cardDeleted.getSecond()).intValue());
                    }
                    bk.a<SavedCardAdapter> generalModelItemAdapter2 = activity4.savedCardAdapter;
                    // The add-card label is shown only when the adapter exists and p() returns 0.
                    // If savedCardAdapter is null, result stays false and the label is hidden.
                    if (generalModelItemAdapter2 != null && generalModelItemAdapter2.p() == 0) {
                        result = true;
                    }
                    activity4.setAddCardLabelVisible(result);
                    // The message and the owning activity are both set on the toast before show is
                    // called.
                    MessageToast messageToast = new MessageToast(activity4);
                    messageToast.setMessage(R.string.payment_method_snack_card_removed);
                    messageToast.activity = activity4;
                    messageToast.show();
                    return;
                }
                // A false first element shows a generic error toast and makes no adapter calls.
                activity4.showToast(R.string.payment_methods_toast_unknown_error);
                return;
        }
    }
}
