/*
 * A second shared LiveData observer whose constructor case id chooses the branch and the types of
 * both the stored target and each emitted value. Its branches handle the email-code screen's
 * navigation, the country picker's list, the payment fragment's biometric opt-in, the discover
 * feed and favourites refreshes, recommendation preferences, and an expired-card removal result.
 * Each branch requires a non-null target, then updates that target's views or state. A wrong
 * target or value type throws ClassCastException at the cast.
 */
package app.access.signup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.access.EmailCodeAccessActivity;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.main.fragments.favorites.ItemListView;
import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.model.remote.UserItemPreferences;

import java.util.ArrayList;
import java.util.List;

import adapters.FooterAdapter;
import analytics.ItemImpressionManager;
import bindings.EmbeddedBinding;
import app.databinding.FragmentPaymentBinding;
import app.discover.rating.DiscoverAdapter;
import app.checkout.listeners.DismissCheckoutAction;
import app.checkout.listeners.PaymentFragment;
import app.checkout.listeners.SaveCardNoBioAction;
import app.rating.AlertDialogBuilder;
import app.rating.CountryPopup;
import app.rating.MessageToast;
import app.morestuff.DiscoverFragment;
import app.events.DelayedPrompt;
import app.callbacks.FavoritesFragment;
import navigation.ItemViewNavigation;
import navigation.NavigationEvent;
import app.paymentdetail.SavedCardAdapter;
import app.auth.AppUtilsKt;
import app.auth.SingletonHolder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshObserver implements Observer {
    /**
     * Ids 0 to 5 select named branches; any other id handles the card-removal result.
     */
    public final int caseId;
    public final Object target;

    public RefreshObserver(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Unit unit = null;
        boolean z = false;
        int i = this.caseId;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                EmailCodeAccessActivity emailCodeAccessActivity = (EmailCodeAccessActivity) obj2;
                NavigationEvent navigationEvent = (NavigationEvent) obj;
                int i2 = EmailCodeAccessActivity.REQUEST_EMAIL_BIO;
                // After the null check, the loading view shown by EmailCodeEditorActionListener is
                // hidden for every event.
                Intrinsics.checkNotNullParameter(emailCodeAccessActivity, "this$0");
                ((TGTGLoadingView) emailCodeAccessActivity.findCachedView(R.id.loading)).setVisibility(8);
                if (navigationEvent instanceof ItemViewNavigation) {
                    ItemViewNavigation itemViewNavigation = (ItemViewNavigation) navigationEvent;
                    emailCodeAccessActivity.startActivity(itemViewNavigation.createIntent(emailCodeAccessActivity));
                    // reverse uses the left-to-right slide pair; otherwise the forward
                    // right-to-left pair is used.
                    if (itemViewNavigation.reverse) {
                        emailCodeAccessActivity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right);
                    } else {
                        emailCodeAccessActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                    }
                    // finishAll takes priority over finishAndRemove; when both are false this
                    // activity stays in the back stack behind the new one.
                    if (itemViewNavigation.finishAll) {
                        emailCodeAccessActivity.finishAffinity();
                        return;
                    } else if (itemViewNavigation.finishAndRemove) {
                        emailCodeAccessActivity.finishAndRemoveTask();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 1:
                CountryPickerDialog countryPickerDialog = (CountryPickerDialog) obj2;
                ArrayList arrayList = (ArrayList) obj;
                int i3 = CountryPickerDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(countryPickerDialog, "this$0");
                ((TGTGLoadingView) countryPickerDialog.findCachedView(R.id.loading)).setVisibility(8);
                // An empty list leaves nothing to pick, so a short toast (0 is LENGTH_SHORT)
                // reports a generic error and the dialog closes.
                if (arrayList.isEmpty()) {
                    Toast.makeText(countryPickerDialog.getContext(), R.string.generic_err_undefined_error, 0).show();
                    countryPickerDialog.dismiss();
                    return;
                }
                // The popup keeps the full list and a listener back to this dialog. The
                // preselected country is then looked up from the context and the list, stored in
                // the dialog's state and shown.
                countryPickerDialog.popup = new CountryPopup(countryPickerDialog.requireContext(), arrayList, new CountryPopupListener(countryPickerDialog));
                CountryPickerState pickerState = countryPickerDialog.getState();
                Context requireContext = countryPickerDialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                pickerState.country = AppUtilsKt.findCountry(requireContext, arrayList);
                countryPickerDialog.showCountry(countryPickerDialog.getState().country);
                return;
            case 2:
                PaymentFragment paymentFragment = (PaymentFragment) obj2;
                String str = (String) obj;
                int i4 = PaymentFragment.requestCode;
                Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
                paymentFragment.setLoading(false);
                // 15 is Authenticators.BIOMETRIC_STRONG and 0 is BIOMETRIC_SUCCESS, so the opt-in
                // dialog appears only when strong biometrics are usable; otherwise control skips
                // to the token path below.
                if (BiometricManager.from(paymentFragment.requireContext()).canAuthenticate(15) == 0) {
                    Intrinsics.checkNotNullExpressionValue(str, "it");
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(paymentFragment.requireActivity());
                    dialogBuilder.title = paymentFragment.getString(R.string.checkout_enble_biometrics_title);
                    dialogBuilder.setMessage(paymentFragment.getString(R.string.checkout_enble_biometrics_description));
                    dialogBuilder.setPositiveButton(R.string.checkout_enble_biometrics_btn_yes);
                    // Both the yes and the no action receive the emitted string, and the dialog is
                    // not cancelable, so one of them has to be chosen.
                    dialogBuilder.setPositiveAction(new DismissCheckoutAction(paymentFragment, str));
                    dialogBuilder.setNegativeButton(R.string.checkout_enble_biometrics_btn_no);
                    dialogBuilder.negativeAction = new SaveCardNoBioAction(paymentFragment, str);
                    dialogBuilder.setCancelable(false);
                    View requireView = paymentFragment.requireView();
                    Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                    dialogBuilder.anchorView = requireView;
                    dialogBuilder.show();
                    // While the dialog is open, the pay and cancel buttons are disabled and the
                    // other-payment button stops taking clicks. binding must be non-null here, or
                    // checkNotNull throws.
                    FragmentPaymentBinding paymentFragmentBinding = paymentFragment.binding;
                    Intrinsics.checkNotNull(paymentFragmentBinding);
                    paymentFragmentBinding.btnPay.setEnabled(false);
                    FragmentPaymentBinding paymentFragmentBinding2 = paymentFragment.binding;
                    Intrinsics.checkNotNull(paymentFragmentBinding2);
                    paymentFragmentBinding2.cancelButton.setEnabled(false);
                    FragmentPaymentBinding paymentFragmentBinding3 = paymentFragment.binding;
                    Intrinsics.checkNotNull(paymentFragmentBinding3);
                    paymentFragmentBinding3.otherPaymentButton.setClickable(false);
                    FragmentPaymentBinding paymentFragmentBinding4 = paymentFragment.binding;
                    Intrinsics.checkNotNull(paymentFragmentBinding4);
                    // If the container has children, a transparent, clickable, full-size image
                    // view (-1 is MATCH_PARENT) is added to the overlay of the CHECKOUT fragment,
                    // so it catches touches meant for the form below.
                    if (paymentFragmentBinding4.container.getChildCount() > 0) {
                        Fragment findFragmentByTag = paymentFragment.getParentFragmentManager().findFragmentByTag("CHECKOUT");
                        if (findFragmentByTag != null) {
                            EmbeddedCheckoutFragment embeddedCheckoutFragment = (EmbeddedCheckoutFragment) findFragmentByTag;
                            EmbeddedBinding embeddedBinding = embeddedCheckoutFragment.embeddedBinding;
                            Intrinsics.checkNotNull(embeddedBinding);
                            FrameLayout frameLayout = embeddedBinding.overlayContainer;
                            ImageView imageView = new ImageView(embeddedCheckoutFragment.requireContext());
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                            imageView.setBackgroundColor(ContextCompat.getColor(embeddedCheckoutFragment.requireContext(), android.R.color.transparent));
                            imageView.setClickable(true);
                            frameLayout.addView(imageView);
                        }
                        FragmentPaymentBinding paymentFragmentBinding5 = paymentFragment.binding;
                        Intrinsics.checkNotNull(paymentFragmentBinding5);
                        paymentFragmentBinding5.container.requestLayout();
                    }
                    return;
                }
                // Without usable biometrics, a stored token is submitted directly; when there is
                // none, unit stays null and the fallback is shown.
                String token = paymentFragment.getViewModel().getToken();
                if (token != null) {
                    paymentFragment.submitToken(token);
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    paymentFragment.showFallback();
                    return;
                }
                return;
            case 3:
                DiscoverFragment discoverFragment = (DiscoverFragment) obj2;
                List list = (List) obj;
                int i5 = DiscoverFragment.NO_OFFSET;
                Intrinsics.checkNotNullParameter(discoverFragment, "this$0");
                // A null list is ignored. A non-null list first clears the seen items of the
                // shared impression tracker, so the items of the new content start out unseen.
                if (list != null) {
                    SingletonHolder trackerHolder = ItemImpressionManager.holder;
                    Context context = discoverFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    ((ItemImpressionManager) trackerHolder.getInstance(context)).getSeenItems().clear();
                    DiscoverAdapter discoverAdapter = discoverFragment.adapter;
                    if (discoverAdapter != null) {
                        discoverAdapter.items.clear();
                        discoverAdapter.items.addAll(list);
                        discoverAdapter.notifyDataSetChanged();
                        // After the rebind, a DelayedPrompt with case 4 is posted to the main
                        // looper to run one second later.
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedPrompt(discoverFragment, 4), 1000L);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                return;
            case 4:
                FavoritesFragment favoritesFragment = (FavoritesFragment) obj2;
                List list2 = (List) obj;
                int i6 = FavoritesFragment.FIRST_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(favoritesFragment, "this$0");
                ((SwipeRefreshLayout) favoritesFragment.findCachedView(R.id.swipeRefreshLayout)).setRefreshing(false);
                // Skipped only when the new page is empty and the list already has no items; an
                // empty page after earlier pages still updates the footer and clears loading.
                if (!(list2.isEmpty() && favoritesFragment.binding.itemList.getItemCount() == 0)) {
                    ItemListView itemListView = favoritesFragment.binding.itemList;
                    // The pending-update flag is cleared before the page is appended after the
                    // existing items.
                    itemListView.hasPendingUpdate = false;
                    itemListView.fastAdapter.itemAdapter.add(list2);
                    itemListView.setVisibility(0);
                    FooterAdapter footerAdapter = itemListView.footerAdapter;
                    if (footerAdapter != null) {
                        footerAdapter.update();
                        favoritesFragment.binding.toolbar.progress.setVisibility(8);
                        favoritesFragment.binding.itemList.setVisibility(0);
                        favoritesFragment.binding.headerText.setVisibility(0);
                        favoritesFragment.setLoading(false);
                        return;
                    }
                    // footerAdapter is late-initialised; if it is unset, this throws after the
                    // items were added and before loading is cleared.
                    Intrinsics.throwUninitializedPropertyAccessException("footerAdapter");
                    throw null;
                }
                return;
            case 5:
                RecommendationActivity recommendationActivity = (RecommendationActivity) obj2;
                UserItemPreferences userItemPreferences = (UserItemPreferences) obj;
                int i7 = RecommendationActivity.REQUEST_CODE_FILTER;
                Intrinsics.checkNotNullParameter(recommendationActivity, "this$0");
                // A null preferences emission throws NullPointerException here, before anything is
                // applied.
                Intrinsics.checkNotNullExpressionValue(userItemPreferences, "filter");
                recommendationActivity.applyPreferences(userItemPreferences);
                return;
            default:
                PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) obj2;
                Pair pair = (Pair) obj;
                int i8 = PaymentDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(paymentDetailActivity, "this$0");
                // The pair's first value is a success flag; the second is passed as an int to q on
                // the expired-card adapter, which is skipped when the adapter is null.
                if (((Boolean) pair.getFirst()).booleanValue()) {
                    bk.a<SavedCardAdapter> cardAdapter = paymentDetailActivity.expiredCardAdapter;
                    if (cardAdapter != null) {
                        cardAdapter.q(((Number) pair.getSecond()).intValue());
                    }
                    bk.a<SavedCardAdapter> cardAdapter2 = paymentDetailActivity.expiredCardAdapter;
                    // z becomes true only when the adapter exists and p returns 0; a missing
                    // adapter leaves z false.
                    if (cardAdapter2 != null && cardAdapter2.p() == 0) {
                        z = true;
                    }
                    paymentDetailActivity.setAddCardLabelVisible(z);
                    MessageToast messageToast = new MessageToast(paymentDetailActivity);
                    messageToast.setMessage(R.string.payment_method_snack_card_removed);
                    messageToast.setActivity(paymentDetailActivity);
                    messageToast.show();
                    return;
                }
                // A false flag shows only the generic error toast and changes no card state.
                paymentDetailActivity.showToast(R.string.payment_methods_toast_unknown_error);
                return;
        }
    }
}
