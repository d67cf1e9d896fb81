/*
 * Routes LiveData updates to one of six owners, chosen by the integer type given at construction:
 * payment authorization, a filter checkbox, two loading indicators, a map error animation and an
 * order list. onChanged casts the stored target and the new value to the classes its branch
 * expects and checks that the target is not null. It then writes the value into that owner's views
 * or passes it to the owner's methods. Types 1 to 5 have explicit cases, and any other type goes
 * to the order-list branch. The constructor's caller must pair each type with matching target and
 * value classes, or the first update throws ClassCastException.
 */
package app.observers;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;
import com.adyen.checkout.components.status.model.StatusResponse;
import com.adyen.checkout.core.model.ModelObject;
import com.adyen.checkout.googlepay.GooglePayComponentState;
import com.adyen.checkout.qrcode.QRCodeComponent;
import com.app.tgtg.R;
import com.app.tgtg.activities.filter.FilterActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.model.local.StoreFilter;
import com.app.tgtg.model.remote.order.AuthorizationPayload;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;

import java.util.ArrayList;

import app.checkout.listeners.PaymentFragment;

import app.morestuff.DiscoverFragment;

import app.rating.LoadingPopup;

import app.databinding.ItemDetailBinding;
import app.databinding.DiscoverBinding;

import app.browse.map.BrowseMapGoogle;

import app.orders2.OrderListFragment;

import app.orders.OrderListAdapter;


public final class SwitchingObserver implements Observer {
    // Selects which owner and which LiveData value this observer handles.
    public final int type;
    /**
     * Owner for each update; branches cast it without a check, so its class must fit the branch
     * that type picks.
     */
    public final Object target;

    /**
     * Target comes first and type second; nothing checks that they match.
     */
    public SwitchingObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onChanged(final Object obj) {
        switch (this.type) {
            case 1:
                final PaymentFragment paymentFragment = (PaymentFragment) this.target;
                GooglePayComponentState googlePayComponentState = (GooglePayComponentState) obj;
                int paymentInitialState = PaymentFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
                // Only a non-null, valid payment component state starts authorization; null or
                // invalid states are ignored without any feedback.
                if (googlePayComponentState != null && googlePayComponentState.isValid()) {
                    // Progress is shown before the payload is built, so it stays visible through
                    // the authorize call.
                    paymentFragment.showProgress();
                    ModelObject.Serializer<PaymentMethodDetails> serializer = PaymentMethodDetails.SERIALIZER;
                    PaymentMethodDetails paymentMethod = googlePayComponentState.getData().getPaymentMethod();
                    Intrinsics.checkNotNull(paymentMethod);
                    // The payment method details are serialized to JSON and carried as a string
                    // inside the payload.
                    String paymentMethodJson = serializer.serialize(paymentMethod).toString();
                    Intrinsics.checkNotNullExpressionValue(paymentMethodJson, "SERIALIZER.serialize(it.…              .toString()");
                    // Payment methods and their type must already be loaded in the view model; a
                    // null at either step makes checkNotNull throw NullPointerException.
                    PaymentMethods paymentMethods = paymentFragment.getViewModel().getPaymentMethods();
                    Intrinsics.checkNotNull(paymentMethods);
                    PaymentType paymentType = paymentMethods.getPaymentType();
                    Intrinsics.checkNotNull(paymentType);
                    String name = paymentType.name();
                    // Arguments are positional: the payment type's enum name, a fixed tag string
                    // and the JSON fill three slots, false fills one boolean slot, and every other
                    // slot is null.
                    paymentFragment.authorize(new AuthorizationPayload(null, null, false, name, "adyenAuthorizationPayload", paymentMethodJson, null, null, null, null));
                    return;
                }
                return;
            case 2:
                FilterActivity filterActivity = (FilterActivity) this.target;
                StoreFilter storeFilter = (StoreFilter) obj;
                int filterInitialState = FilterActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                // A null filter fails here, so the checkbox always receives a real value.
                Intrinsics.checkNotNullExpressionValue(storeFilter, "filter");
                ((AppCompatCheckBox) filterActivity._$_findCachedViewById(R.id.cbHideSoldOut)).setChecked(storeFilter.getHideSoldOut());
                return;
            case 3:
                ItemViewActivity itemViewActivity = (ItemViewActivity) this.target;
                Boolean isLoading = (Boolean) obj;
                int itemViewInitialState = ItemViewActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
                // A null value leaves the popup as it is.
                if (isLoading != null) {
                    if (isLoading.booleanValue()) {
                        // The popup is created lazily on the first true and reused after that, so
                        // repeated true values never create a second popup.
                        if (itemViewActivity.loadingPopup == null) {
                            itemViewActivity.loadingPopup = new LoadingPopup(itemViewActivity);
                        }
                        LoadingPopup loadingPopup = itemViewActivity.loadingPopup;
                        Intrinsics.checkNotNull(loadingPopup);
                        ItemDetailBinding binding = itemViewActivity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The popup is anchored to the binding's motion layout, so binding must be
                        // set before the first true arrives.
                        loadingPopup.show(binding.motionLayout);
                        return;
                    }
                    // On false the popup is hidden only if it was ever created; a false that
                    // arrives before any true does nothing.
                    LoadingPopup loadingPopup2 = itemViewActivity.loadingPopup;
                    if (loadingPopup2 != null) {
                        loadingPopup2.hide();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                DiscoverFragment discoverFragment = (DiscoverFragment) this.target;
                Boolean isLoading2 = (Boolean) obj;
                int noOffset = DiscoverFragment.NO_OFFSET;
                Intrinsics.checkNotNullParameter(discoverFragment, "this$0");
                // Null leaves the loading view unchanged; true makes it VISIBLE (0) and false
                // makes it GONE (8).
                if (isLoading2 != null) {
                    if (isLoading2.booleanValue()) {
                        // binding must be non-null here, or checkNotNull throws
                        // NullPointerException.
                        DiscoverBinding discoverBinding = discoverFragment.binding;
                        Intrinsics.checkNotNull(discoverBinding);
                        ((TGTGLoadingView) discoverBinding.loadingView).setVisibility(0);
                        return;
                    }
                    DiscoverBinding discoverBinding2 = discoverFragment.binding;
                    Intrinsics.checkNotNull(discoverBinding2);
                    ((TGTGLoadingView) discoverBinding2.loadingView).setVisibility(8);
                    return;
                }
                return;
            case 5:
                BrowseMapGoogle browseMapGoogle = (BrowseMapGoogle) this.target;
                Boolean bool = (Boolean) obj;
                int loadReasonNone = BrowseMapGoogle.LOAD_REASON_NONE;
                Intrinsics.checkNotNullParameter(browseMapGoogle, "this$0");
                // Work runs only when the value differs from the one recorded in isErrorShown, so
                // a repeated true or false does not restart the animation. A null that differs
                // from the stored value fails the check below.
                if (!Intrinsics.areEqual(browseMapGoogle.isErrorShown, bool)) {
                    RelativeLayout relativeLayout = (RelativeLayout) browseMapGoogle._$_findCachedViewById(R.id.locationLayout);
                    float[] offsets = new float[1];
                    Intrinsics.checkNotNullExpressionValue(bool, "it");
                    // The layout moves up by the sheet peek height when an error shows and back to
                    // its resting place when it clears; for a peek height of 200 that is -200 or 0.
                    offsets[0] = bool.booleanValue() ? -browseMapGoogle.sheetPeekHeight : 0.0f;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(relativeLayout, "translationY", offsets);
                    // When this animator starts, any running animator on the same layout and
                    // property is cancelled, so quick flips between states do not overlap.
                    animator.setAutoCancel(true);
                    // The duration is in milliseconds, which makes this half a second.
                    animator.setDuration(500L);
                    animator.start();
                    // When the error appears, the item list is made fully transparent and GONE;
                    // clearing the error does not restore the list here.
                    if (bool.booleanValue()) {
                        ((RecyclerView) browseMapGoogle._$_findCachedViewById(R.id.itemList)).setAlpha(0.0f);
                        ((RecyclerView) browseMapGoogle._$_findCachedViewById(R.id.itemList)).setVisibility(8);
                    }
                    // Recorded so that the next update is compared against this value.
                    browseMapGoogle.isErrorShown = bool;
                    return;
                }
                return;
            default:
                // Reached for any type other than 1 to 5.
                final OrderListFragment orderListFragment = (OrderListFragment) this.target;
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(orderListFragment, "this$0");
                OrderListAdapter orderListAdapter = orderListFragment.adapter;
                Intrinsics.checkNotNull(orderListAdapter);
                // A null list fails here before the adapter is touched.
                Intrinsics.checkNotNullExpressionValue(arrayList, "it");
                // The adapter keeps a reference to this list object and is fully redrawn by
                // notifyDataSetChanged.
                orderListAdapter.orders = arrayList;
                orderListAdapter.notifyDataSetChanged();
                // Loading and refresh indicators are cleared on every update, whether or not the
                // list is empty.
                orderListFragment.getViewHelper().hideLoading();
                SwipeRefreshLayout swipeRefreshLayout = orderListFragment.swipeLayout;
                if (swipeRefreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                    throw null;
                }
                swipeRefreshLayout.setRefreshing(false);
                final boolean isEmpty = arrayList.size() == 0;
                // getView is null before the fragment's view is created or after it is destroyed;
                // in that case the empty state is skipped, but the list and indicators have
                // already been updated.
                View view = orderListFragment.getView();
                if (view != null) {
                    LinearLayout errorView = (LinearLayout) view.findViewById(R.id.error_view);
                    if (errorView != null) {
                        // VISIBLE (0) for an empty list and GONE (8) otherwise. The title and
                        // description below are set on every update, even when the list is not
                        // empty.
                        errorView.setVisibility(isEmpty ? 0 : 8);
                    }
                    TextView errorTitle = (TextView) view.findViewById(R.id.error_title);
                    if (errorTitle != null) {
                        errorTitle.setText(R.string.orders_list_error_no_active_orders_title);
                    }
                    TextView errorDescription = (TextView) view.findViewById(R.id.error_description);
                    if (errorDescription != null) {
                        errorDescription.setText(R.string.orders_list_error_no_active_orders_description);
                    }
                    return;
                }
                return;
        }
    }
}
