/*
 * Routes each LiveData update to one of nine screen handlers, chosen by the integer given at
 * construction, so one Observer class can serve navigation, checkout errors, email verification,
 * list and map loading, order state, purchase loading, preferences and payment details. Each
 * instance holds an owner object and casts it, and the emitted value, to the types its branch
 * expects, so a mismatched pairing fails with ClassCastException on the first update. Every branch
 * works by reading and writing the owner's fields and views. The order branch is the largest: per
 * order state it rebuilds the card list, moves the bottom sheet, restarts timers, opens dialogs
 * and may schedule a rating notification.
 */
package app.access.signup;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;
import com.app.tgtg.activities.access.TermsAccessActivity;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.orderview.OrderRedeemer;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.model.remote.Order;
import com.app.tgtg.model.remote.UserItemPreferences;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.PickupInterval;
import com.app.tgtg.model.remote.item.StoreLocation;
import com.app.tgtg.model.remote.item.requests.ListItemRequest;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.order.OrderState;
import com.app.tgtg.model.remote.order.response.CreateOrderResponse;
import com.app.tgtg.model.remote.payment.CardStatus;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.Marker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import app.auth.AnimationCallbacks;
import app.auth.AnimatorCallbacks;
import app.auth.AppUtilsKt;
import app.auth.TimeUtilKt;
import app.biodata.AppSettings2;
import app.biodata.AppSettingsManager;
import app.biodata.FilterManager;
import app.biodata.UserDataManager;
import app.browse.map.BaseFragment;
import app.browse.map.BrowseMapHuawei;
import app.browse.map.FilterResetAction;
import app.browse.map.LocationFetchBlock;
import app.databinding.PaymentDetailBinding;
import app.databinding.PurchaseSuccessViewBinding;
import app.discover.state.DiscoverState;
import app.editdata.ui.ProfileField;
import app.events.DelayedPrompt;
import app.events.UiDispatchRunnable;
import app.locationpicker.ItemClickListener;
import app.locationpicker.googleplay.ActivityResultCallback;
import app.morestuff.DiscoverFragment;
import app.order.reminder.BaseOrderCardView;
import app.order.reminder.ExpandableCardView;
import app.order.reminder.OrderReminderCard;
import app.order.reminder.OrderStatusView;
import app.order.reminder.WhatsNextView;
import app.order.ui.OrderActionRunnable;
import app.order.ui.OrderActivityRunnable;
import app.order.ui.OrderAdapter;
import app.order.ui.OrderAnimationEnd;
import app.order.ui.OrderCollectedListener;
import app.order.ui.OrderNotCollectedListener;
import app.order.ui.RedeemerCallbackImpl;
import app.order.ui.OrderViewModel;
import app.order.ui.ShowBottomSheetListener;
import app.order.ui.CollectionCountdownTimer;
import app.order.ui.NeedHelpCountdownTimer;
import app.order.ui.TapToCollectClickListener;
import app.paymentdetail.PaymentIconsLayoutListener;
import app.paymentdetail.SavedCardAdapter;
import app.rating.AlertDialogBuilder;
import app.rating.ErrorDialogFragment;
import app.rating.LoadingPopup;
import app.rating.PaymentOptionIconView;
import browse.item.StoreMapMarker;
import navigation.ItemViewNavigation;
import navigation.NavigationEvent;
import notification.RatingNotifier;

/**
 * Shared LiveData observer; {@code lambdaId} selects which screen handles the update.
 */
public final class LiveDataDispatcher implements Observer {
    /**
     * Branch selector read in onChanged. Values 0 to 7 pick their own case, and every other value,
     * including negatives, falls to the payment-details branch.
     */
    public final int lambdaId;
    /**
     * The screen the update is applied to. Each branch casts it to a different class, so it must
     * be an instance of the class that this lambdaId's branch expects.
     */
    public final Object owner;

    /**
     * Stores owner and selector without checking them; a mismatch only shows up when the first
     * value is delivered.
     */
    public LiveDataDispatcher(Object obj, int lambdaId) {
        this.lambdaId = lambdaId;
        this.owner = obj;
    }

    /**
     * Called by LiveData with each new value. Branches 0, 1, 2, 5 and the default cope with a null
     * value, while branches 3, 4 and 6 dereference it directly and so need a non-null value.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.lambdaId) {
            // Navigation branch: only ItemViewNavigation events act. Any other event, or null, is
            // ignored because the instanceof test fails.
            case 0: {
                TermsAccessActivity termsAccessActivity = (TermsAccessActivity) this.owner;
                NavigationEvent accessState = (NavigationEvent) obj;
                int defaultValue = TermsAccessActivity.DEFAULT_VALUE;
                if (accessState instanceof ItemViewNavigation) {
                    ItemViewNavigation accessNavigation = (ItemViewNavigation) accessState;
                    termsAccessActivity.startActivity(accessNavigation.createIntent(termsAccessActivity));
                    // The slide transition applies to the activity just started, so it has to
                    // follow startActivity.
                    termsAccessActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                    // With finishAll set, finishAffinity closes this activity and those below it
                    // in the task that share its affinity, after the new screen has already been
                    // launched.
                    if (accessNavigation.finishAll) {
                        termsAccessActivity.finishAffinity();
                    }
                }
                return;
            }
            // Checkout error branch: hides any loader, shows an error dialog whose texts depend on
            // the failure state, returns checkout to step 1 and logs the reason.
            case 1: {
                EmbeddedCheckoutFragment embeddedCheckoutFragment = (EmbeddedCheckoutFragment) this.owner;
                CreateOrderResponse.CreateOrderState createOrderState = (CreateOrderResponse.CreateOrderState) obj;
                EmbeddedCheckoutFragment.Factory factory = EmbeddedCheckoutFragment.FACTORY;
                LoadingPopup loadingPopup = embeddedCheckoutFragment.loader;
                // The loader may never have been set, so hide is guarded by a null check.
                if (loadingPopup != null) {
                    loadingPopup.hide();
                }
                Bundle bundle = new Bundle();
                // A null state maps to -1 and falls through to the unknown-state texts, and the
                // analytics call below logs it as "null".
                int mappedState = createOrderState == null ? -1 : java.util.Arrays.asList("USER_BLOCKED", "SALE_CLOSED", "SOLD_OUT", "OVER_USER_LIMIT", "INSUFFICIENT_STOCK").indexOf(createOrderState.name()) + 1;
                // mappedState is the 1-based position of the state's name in the fixed list, and
                // names outside it give indexOf -1 plus 1, which is 0. For example SOLD_OUT sits
                // at index 2, maps to 3 and selects the sold-out texts, while any unlisted state
                // reaches the unknown-state texts.
                if (mappedState != 1) {
                    if (mappedState != 2) {
                        if (mappedState != 3) {
                            if (mappedState != 4) {
                                if (mappedState != 5) {
                                    bundle.putInt("title", R.string.reservation_error_title_unknown_state);
                                    bundle.putInt("message", R.string.reservation_error_description_unknown_state);
                                } else {
                                    bundle.putInt("title", R.string.reservation_error_title_insufficient_stock);
                                    bundle.putInt("message", R.string.reservation_error_description_insufficient_stock);
                                }
                            } else {
                                bundle.putInt("title", R.string.reservation_error_title_over_user_limit);
                                bundle.putInt("message", R.string.reservation_error_description_over_user_limit);
                            }
                        } else {
                            bundle.putInt("title", R.string.reservation_error_title_sold_out);
                            bundle.putInt("message", R.string.reservation_error_description_sold_out);
                        }
                    } else {
                        bundle.putInt("title", R.string.reservation_error_title_sale_closed);
                        bundle.putInt("message", R.string.reservation_error_description_sale_closed);
                        // Only the sale-closed case sets button_text; the other cases leave that
                        // key absent from the arguments.
                        bundle.putInt("button_text", R.string.reservation_error_btn_sale_closed);
                    }
                } else {
                    bundle.putInt("title", R.string.reservation_error_title_user_blocked);
                    bundle.putInt("message", R.string.reservation_error_description_user_blocked);
                }
                // Arguments are attached before show, while the fragment has not yet been added.
                ErrorDialogFragment errorViewDialog = new ErrorDialogFragment();
                errorViewDialog.setArguments(bundle);
                // Shown on the child fragment manager under the tag error_view, so the dialog
                // belongs to this fragment rather than its activity.
                errorViewDialog.show(embeddedCheckoutFragment.getChildFragmentManager(), "error_view");
                // Checkout goes back to step 1 after every failed order, whatever the state.
                embeddedCheckoutFragment.goToStep(1);
                Analytics.INSTANCE.logEvent(AnalyticsEvent.DEBUG_PAY_PRESENTING_ORDER_ERROR, "Reason", createOrderState == null ? "null" : createOrderState.name());
                return;
            }
            // Email verification branch. A null value does nothing, false opens the profile
            // editor, and true hides the verification banner and shows a long toast.
            case 2: {
                DiscoverFragment discoverFragment = (DiscoverFragment) this.owner;
                Boolean bool = (Boolean) obj;
                int noOffset = DiscoverFragment.NO_OFFSET;
                if (bool != null) {
                    if (!bool.booleanValue()) {
                        Activity requireActivity = discoverFragment.requireActivity();
                        ProfileField profileField = ProfileField.EMAIL;
                        // The EMAIL ProfileField is passed under the DATA extra of the editor
                        // intent.
                        Intent intent = new Intent(requireActivity, EditDataActivity.class);
                        intent.putExtra("DATA", profileField);
                        requireActivity.startActivity(intent);
                        requireActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                        return;
                    }
                    discoverFragment.hideVerifyBanner();
                    Toast.makeText(discoverFragment.getContext(), R.string.verify_email_title, 1).show();
                    return;
                }
                return;
            }
            // Loading popup branch. The popup is shown only when the value is true, the fragment
            // is visible, listConfig is set and its getH() returns 1. Any other combination hides
            // it, so false always clears it. The value must be non-null.
            case 3: {
                BaseFragment baseFragment = (BaseFragment) this.owner;
                Boolean isLoading = (Boolean) obj;
                int defaultValue = BaseFragment.DEFAULT_VALUE;
                hk.a listConfig = baseFragment.listConfig;
                if (isLoading.booleanValue() && baseFragment.isVisible() && listConfig != null && listConfig.getH() == 1) {
                    LoadingPopup loadingPopup = baseFragment.getLoadingPopup();
                    View view = baseFragment.listView;
                    // listView is a late-initialized field; if it is still unset, the
                    // uninitialized-property exception is thrown instead of showing the popup.
                    if (view != null) {
                        loadingPopup.show(view);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("listView");
                        throw null;
                    }
                } else {
                    baseFragment.getLoadingPopup().hide();
                    return;
                }
            }
            // Map branch. It receives one page of items, wraps each in a StoreMapMarker, appends
            // them to the map's items and redraws. A page of exactly 400 requests the next page,
            // and a shorter page ends loading.
            case 4: {
                BrowseMapHuawei browseMapHuawei = (BrowseMapHuawei) this.owner;
                ArrayList arrayList = (ArrayList) obj;
                int zero = BrowseMapHuawei.ZERO;
                // Capacity is the incoming size, or 10 when the value is not a Collection,
                // matching the one-marker-per-item loop below.
                ArrayList mapMarkers = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                for (Item item : (ArrayList<Item>) arrayList) {
                    mapMarkers.add(new StoreMapMarker(item));
                }
                List list = il.p_2.a0(mapMarkers);
                // When polygonOptions is unset and a locationHelper exists, a location fetch is
                // launched in the fragment's lifecycle scope, which is cancelled when that
                // lifecycle is destroyed. A failure to launch is swallowed and the branch
                // continues.
                if (browseMapHuawei.polygonOptions == null && browseMapHuawei.locationHelper != null) {
                    try {
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(browseMapHuawei), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LocationFetchBlock(browseMapHuawei, null));
                    } catch (Throwable ignored) {
                    }
                }
                // The empty state needs both no markers from earlier pages and nothing in this
                // page. An empty page after earlier full ones falls through and simply redraws
                // what is already held.
                if (browseMapHuawei.items.isEmpty() && list.isEmpty()) {
                    FilterManager filterManager = FilterManager.instance;
                    // If filters are cleared or active, the error state carries the reset action;
                    // otherwise the plain empty state is shown.
                    if (FilterManager.filters.INSTANCE.isCleared() || FilterManager.filters.INSTANCE.isFiltered()) {
                        FilterResetAction resetAction = FilterResetAction.INSTANCE;
                        browseMapHuawei.showErrorState(new DiscoverState.Filtered(resetAction));
                    } else {
                        browseMapHuawei.showErrorState(DiscoverState.Empty.INSTANCE);
                    }
                    // Loading is ended here because this path returns before the size check at the
                    // end of the branch.
                    browseMapHuawei.getViewModel().loading.setValue(Boolean.FALSE);
                    HuaweiMap huaweiMap = browseMapHuawei.map;
                    if (huaweiMap != null) {
                        // Each marker is removed on its own, ignoring failures, before markerMap
                        // is cleared, the animator dropped and the map cleared, so no old marker
                        // or animator stays referenced.
                        Iterable values = browseMapHuawei.markerMap.values();
                        for (Marker marker : (Iterable<Marker>) values) {
                            try {
                                marker.remove();
                            } catch (Throwable ignored) {
                            }
                        }
                        browseMapHuawei.markerMap.clear();
                        browseMapHuawei.markerAnimator = null;
                        huaweiMap.clear();
                        return;
                    }
                    return;
                }
                if (browseMapHuawei.hasError) {
                    browseMapHuawei.hideErrorView();
                }
                // hasReloaded is consumed once. The clusterManager then gets list through a(...)
                // followed by c(), and an unset clusterManager throws the uninitialized-property
                // exception at either step.
                if (browseMapHuawei.hasReloaded) {
                    browseMapHuawei.hasReloaded = false;
                    vm.c_2 clusterManager = browseMapHuawei.clusterManager;
                    if (clusterManager != null) {
                        clusterManager.a(list);
                        vm.c_2<StoreMapMarker> clusterManager2 = browseMapHuawei.clusterManager;
                        if (clusterManager2 != null) {
                            clusterManager2.c();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mClusterManager");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mClusterManager");
                        throw null;
                    }
                }
                // items accumulates across pages, so showItems receives every item loaded so far,
                // not just this page.
                browseMapHuawei.items.addAll(list);
                Iterable allMarkers = browseMapHuawei.items;
                ArrayList storeItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(allMarkers, 10));
                for (StoreMapMarker marker : (Iterable<StoreMapMarker>) allMarkers) {
                    storeItems.add(marker.item);
                }
                browseMapHuawei.showItems(new ArrayList(il.p_2.a0(storeItems)));
                // A page of exactly 400 counts as full. loadMode is incremented first and the new
                // value goes to reloadItems, so with loadMode 0 a 400-item page requests mode 1
                // and leaves loading on. A 399-item page goes on to the visibility check instead.
                if (arrayList.size() == 400) {
                    browseMapHuawei.reloadItems(++browseMapHuawei.loadMode);
                } else if (!browseMapHuawei.items.isEmpty() && browseMapHuawei.visibleBounds != null) {
                    // Sets anyVisible when at least one accumulated marker lies inside
                    // visibleBounds; the check is skipped if the bounds are unknown or there are
                    // no items.
                    Iterator<StoreMapMarker> iterator = browseMapHuawei.items.iterator();
                    boolean anyVisible = false;
                    while (iterator.hasNext()) {
                        StoreMapMarker marker = iterator.next();
                        LatLngBounds latLngBounds = browseMapHuawei.visibleBounds;
                        if (latLngBounds.contains(marker.getPosition())) {
                            anyVisible = true;
                        }
                    }
                    // When none is visible the camera moves to the current location, if known.
                    if (!anyVisible) {
                        LatLng latLng = browseMapHuawei.currentLatLng;
                        if (latLng != null) {
                            browseMapHuawei.animateToLocation(latLng);
                        }
                    }
                }
                // Loading ends only for a short page; after a full page it stays on while the next
                // reload runs.
                if (arrayList.size() < 400) {
                    browseMapHuawei.getViewModel().loading.setValue(Boolean.FALSE);
                    return;
                }
                return;
            }
            // Order branch: resets the redeem controller, requests nearby upsell items, rebuilds
            // cards and bottom sheet for the order's state, then tracks the screen and reattaches
            // the adapter.
            case 5: {
                OrderActivity orderActivity = (OrderActivity) this.owner;
                Order order = (Order) obj;
                int defaultValue = OrderActivity.defaultValue;
                orderActivity.getRedeemController().reset();
                // An order that is null or has no state cannot be shown, so the screen shows a
                // generic error toast and closes with its exit transition.
                if ((order == null ? null : order.getState()) == null) {
                    Toast.makeText(orderActivity, R.string.generic_err_undefined_error, 1).show();
                    orderActivity.finishAfterTransition();
                    return;
                }
                StoreLocation pickupLocation = order.getPickupLocation();
                // Upsell is requested only when the pickup location carries coordinates.
                if (pickupLocation != null) {
                    LatLngInfo latLngInfo = pickupLocation.getLatLngInfo();
                    if (latLngInfo != null) {
                        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the window runs
                        // from the current time to 24:00 today through getTodayAt. At 18:45 the
                        // request asks for in-stock items within radius 3.0 of the store, picking
                        // up between 18:45 and midnight, page 1 with 20 items.
                        Calendar now = Calendar.getInstance();
                        Date pickupEarliest = orderActivity.getTodayAt(now.get(11), now.get(12), 0);
                        Date pickupLatest = orderActivity.getTodayAt(24, 0, 0);
                        OrderViewModel viewModel = orderActivity.getViewModel();
                        ListItemRequest.Builder builder = new ListItemRequest.Builder();
                        UserDataManager.Companion companion = UserDataManager.Companion;
                        String userId = UserDataManager.instance.getUser().getUserId();
                        viewModel.loadUpsell(builder.setUserId(userId).setLocation(latLngInfo).setRadius(3.0d).setWithStockOnly(true).setPickupEarliest(pickupEarliest).setPickupLatest(pickupLatest).setPage(1).setPageSize(20).build());
                    }
                }
                // The adapter takes the new order before any card list is swapped and notified
                // below.
                orderActivity.adapter.order = order;
                OrderState state = order.getState();
                // screenState holds the upper-case state name and is what trackScreen receives
                // after the switch.
                orderActivity.screenState = state.name().toUpperCase();
                AppUtilsKt.bindMagicBagText(orderActivity, (TextView) orderActivity.findCachedView(R.id.storeNameBottomSheet), order.getStoreNameAndBranch(), (TextView) orderActivity.findCachedView(R.id.tvBottomsheetItemName), order.getItemName(), order.getQuantity());
                // stateChanged is true only when an earlier state was recorded and differs, so the
                // first emission after opening the screen never counts as a change. orderState is
                // updated at once for the next emission.
                boolean stateChanged = orderActivity.orderState != null && order.getState() != orderActivity.orderState;
                orderActivity.orderState = order.getState();
                OrderState state2 = order.getState();
                // stateCase maps the state to a case from 1 to 5. Any other result, or a null
                // state, changes no cards, but tracking and adapter setup after the switch still
                // run.
                switch (state2 == null ? -1 : OrderActivity.stateCase(state2)) {
                    // Case 1 shows the collect, status and ticket cards, slides the bottom sheet
                    // into view, and sets either countdowns or the tap-to-collect button depending
                    // on whether pickup has started.
                    case 1: {
                        OrderAdapter activeAdapter = orderActivity.adapter;
                        ArrayList activeCards = kotlin.collections.CollectionsKt.arrayListOf(new BaseOrderCardView[]{orderActivity.getCollectHelper(), orderActivity.getCardHelper(), orderActivity.getTicketHelper()});
                        activeAdapter.cards.clear();
                        activeAdapter.cards.addAll(activeCards);
                        activeAdapter.notifyDataSetChanged();
                        TextView quantityLabel = (TextView) orderActivity.findCachedView(R.id.tvBottomSheetQuantityLabel);
                        String quantityFormat = orderActivity.getString(R.string.order_status_quantity);
                        quantityLabel.setText(String.format(quantityFormat, Arrays.copyOf(new Object[]{order.getQuantity()}, 1)));
                        float height = ((CoordinatorLayout) orderActivity.findCachedView(R.id.orderBottomSheet)).getHeight();
                        // Moves from the sheet's full height to 0, so the sheet slides up from
                        // below. OrderActionRunnable starts it after 500 ms, and fill-after keeps
                        // the end position.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, height, 0.0f);
                        translateAnimation.setDuration(500L);
                        translateAnimation.setFillAfter(true);
                        translateAnimation.setInterpolator(new DecelerateInterpolator());
                        translateAnimation.setAnimationListener(new AnimationCallbacks(new ShowBottomSheetListener(orderActivity), new OrderAnimationEnd(orderActivity), null, 4));
                        new Handler().postDelayed(new OrderActionRunnable(orderActivity, translateAnimation, 0), 500L);
                        // DelayedPrompt with id 6 runs after 1000 ms, half a second after the
                        // sheet animation is started.
                        new Handler().postDelayed(new DelayedPrompt(orderActivity, 6), 1000L);
                        long timeToRedeem;
                        long pickupStart;
                        long currentTime;
                        // With a network connection, times are measured against
                        // getAdjustedTimeMillis; offline, the device clock from
                        // System.currentTimeMillis is used for both differences.
                        if (AppUtilsKt.isNetworkConnected(orderActivity)) {
                            PickupInterval redeemInterval = order.getRedeemInterval();
                            timeToRedeem = TimeUtilKt.parseToMillis(redeemInterval.getIntervalStart()) - TimeUtilKt.getAdjustedTimeMillis();
                            PickupInterval pickupInterval = order.getPickupInterval();
                            pickupStart = TimeUtilKt.parseToMillis(pickupInterval.getIntervalStart());
                            currentTime = TimeUtilKt.getAdjustedTimeMillis();
                        } else {
                            PickupInterval redeemInterval = order.getRedeemInterval();
                            timeToRedeem = TimeUtilKt.parseToMillis(redeemInterval.getIntervalStart()) - System.currentTimeMillis();
                            PickupInterval pickupInterval = order.getPickupInterval();
                            pickupStart = TimeUtilKt.parseToMillis(pickupInterval.getIntervalStart());
                            currentTime = System.currentTimeMillis();
                        }
                        // For pickup starting at 10:00 with now at 09:30, timeToPickup is
                        // 1,800,000 ms, so dismissed is false and countdowns start. At 10:05 it is
                        // negative, dismissed is true and the collect button is enabled instead.
                        long timeToPickup = pickupStart - currentTime;
                        orderActivity.dismissed = timeToPickup <= 0L;
                        BottomSheetBehavior<View> bottomSheetBehavior = orderActivity.bottomsheetBehavior;
                        if (bottomSheetBehavior == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomsheetBehavior");
                            throw null;
                        }
                        // Peek height is 92 dp converted to pixels. An unset bottomsheetBehavior
                        // throws the uninitialized-property exception before this point.
                        bottomSheetBehavior.setPeekHeight(AppUtilsKt.dpToPx(92));
                        UserDataManager.Companion userCompanion = UserDataManager.Companion;
                        UserDataManager userDataManager = UserDataManager.instance;
                        String userId = userDataManager.getUser().getUserId();
                        SharedPreferences userSettings = AppSettings2.userSettings;
                        if (userSettings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("usersettings");
                            throw null;
                        }
                        // The tooltip key is prefixed with the user id, so each user sees it once
                        // on this device. It is marked seen right away with apply, not when the
                        // animation ends, so leaving the screen early still counts as seen.
                        if (!userSettings.getBoolean(userId + "_orderViewTooltipSeen", false)) {
                            LinearLayout tooltip = (LinearLayout) orderActivity.findCachedView(R.id.tooltip);
                            tooltip.setAlpha(0.0f);
                            tooltip.setVisibility(0);
                            // The tooltip fades in and moves down 16 dp over 250 ms after a 1500
                            // ms start delay. Its end callback is ActivityResultCallback with id
                            // 2.
                            ViewPropertyAnimator tooltipAnimator = tooltip.animate().alpha(1.0f).yBy(AppUtilsKt.dpToPx(16)).setDuration(250L);
                            AnimatorCallbacks tooltipCallbacks = new AnimatorCallbacks(null, null, null, null, 15);
                            tooltipCallbacks.endCallback = new ActivityResultCallback(orderActivity, 2);
                            tooltipAnimator.setListener(tooltipCallbacks).setStartDelay(1500L);
                            String tooltipUserId = userDataManager.getUser().getUserId();
                            SharedPreferences userSettings2 = AppSettings2.userSettings;
                            if (userSettings2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("usersettings");
                                throw null;
                            }
                            userSettings2.edit().putBoolean(tooltipUserId + "_orderViewTooltipSeen", true).apply();
                        }
                        // The reminder card is added only when pickup is more than 75 minutes away
                        // and the _googlePlayAvailable setting is true, so 90 minutes qualifies
                        // and 60 does not. Insertion at index 2 places it between the status card
                        // and the ticket card.
                        if (timeToPickup > TimeUnit.MINUTES.toMillis(75L)) {
                            SharedPreferences appSettings = AppSettings2.appSettings;
                            if (appSettings == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appsettings");
                                throw null;
                            }
                            if (appSettings.getBoolean("_googlePlayAvailable", false)) {
                                OrderAdapter orderAdapter = orderActivity.adapter;
                                OrderReminderCard reminderCard = orderActivity.getNotificationview();
                                orderAdapter.cards.add(2, reminderCard);
                                orderAdapter.notifyItemInserted(3);
                            }
                        }
                        boolean canCollect;
                        // Once pickup has started, countdowns are marked inactive, help is
                        // visible, cancel is hidden and the collect button is enabled with its
                        // click handler and tap-to-collect text. Swiping is then allowed.
                        if (orderActivity.dismissed) {
                            orderActivity.countdownActive = false;
                            ((TextView) orderActivity.getCardHelper().findCachedView(R.id.btnNeedHelp)).setVisibility(0);
                            orderActivity.getCardHelper().showCancelButton(false);
                            ((Button) orderActivity.findCachedView(R.id.tapToCollectBtn)).setEnabled(true);
                            Button tapToCollectBtn = (Button) orderActivity.findCachedView(R.id.tapToCollectBtn);
                            hd.b_2.k(tapToCollectBtn, new TapToCollectClickListener(orderActivity));
                            ((Button) orderActivity.findCachedView(R.id.tapToCollectBtn)).setText(orderActivity.getString(R.string.order_bottom_sheet_collection_tap_to_collect));
                            canCollect = true;
                        } else {
                            // Before pickup, the cancel button follows order.canCancel(), and the
                            // help button is visible only when cancelling is not possible.
                            orderActivity.getCardHelper().showCancelButton(order.canCancel());
                            OrderStatusView cardHelper = orderActivity.getCardHelper();
                            boolean cannotCancel = !order.canCancel();
                            ((TextView) cardHelper.findCachedView(R.id.btnNeedHelp)).setVisibility(cannotCancel ? 0 : 8);
                            // Existing timers are cancelled before new ones start, so repeated
                            // emissions do not leave two countdowns of the same kind running on
                            // this activity.
                            CountDownTimer pickupTimer = orderActivity.pickupTimer;
                            if (pickupTimer != null) {
                                pickupTimer.cancel();
                            }
                            CountDownTimer redeemTimer = orderActivity.redeemTimer;
                            if (redeemTimer != null) {
                                redeemTimer.cancel();
                            }
                            orderActivity.pickupTimer = null;
                            orderActivity.redeemTimer = null;
                            // The pickup countdown runs for timeToPickup and the help countdown
                            // for timeToRedeem, both in milliseconds from now.
                            orderActivity.pickupTimer = new CollectionCountdownTimer(timeToPickup, orderActivity).start();
                            orderActivity.redeemTimer = new NeedHelpCountdownTimer(timeToRedeem, orderActivity).start();
                            canCollect = false;
                        }
                        ((OrderRedeemer) orderActivity.findCachedView(R.id.orderRedeemer)).setRedeemListener(new RedeemerCallbackImpl(orderActivity));
                        orderActivity.swipeActive = canCollect;
                        break;
                    }
                    // Case 2 may schedule a rating notification on a fresh state change, shows the
                    // collect, status and getVHelper cards, and then either hides the sheet or
                    // fades out the redeemer.
                    case 2: {
                        if (stateChanged) {
                            // RatingNotifier is a lazily created shared instance, and the first
                            // creation passes this activity as its context.
                            if (RatingNotifier.instance == null) {
                                RatingNotifier.instance = new RatingNotifier(orderActivity, null);
                            }
                            RatingNotifier ratingNotifier = RatingNotifier.instance;
                            UserDataManager.Companion userCompanion = UserDataManager.Companion;
                            // Only users who want push notifications get the rating reminder
                            // scheduled.
                            if (UserDataManager.instance.getUser().wantsPushNotifications()) {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                // 90 minutes, parsed leniently as a UTC time of day
                                String delay = "00:" + 90 + ":" + ("0" + 0);
                                if (!(delay.length() == 0)) {
                                    String purchaseRatingStart = AppSettingsManager.Companion.getInstance().getAppSettings().getPurchaseRatingStart();
                                    String purhaseRatingEnd = AppSettingsManager.Companion.getInstance().getAppSettings().getPurhaseRatingEnd();
                                    // Both window bounds are read as HH:mm strings from characters
                                    // 0-1 and 3-4. A short or non-numeric setting throws, and the
                                    // catch drops the notification without affecting the rest of
                                    // this case.
                                    try {
                                        Calendar nowCalendar = Calendar.getInstance();
                                        Calendar calendar = (Calendar) nowCalendar.clone();
                                        String substring = purchaseRatingStart.substring(0, 2);
                                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(substring));
                                        String substring2 = purchaseRatingStart.substring(3, 5);
                                        calendar.set(Calendar.MINUTE, Integer.parseInt(substring2));
                                        calendar.set(Calendar.SECOND, 0);
                                        Date time = calendar.getTime();
                                        Calendar calendar2 = (Calendar) nowCalendar.clone();
                                        String substring3 = purhaseRatingEnd.substring(0, 2);
                                        calendar2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(substring3));
                                        String substring4 = purhaseRatingEnd.substring(3, 5);
                                        calendar2.set(Calendar.MINUTE, Integer.parseInt(substring4));
                                        calendar2.set(Calendar.SECOND, 0);
                                        Date time2 = calendar2.getTime();
                                        Calendar calendar3 = (Calendar) nowCalendar.clone();
                                        Date date = new Date();
                                        // Because the delay is parsed in UTC, its getTime is the
                                        // delay length in milliseconds, and time3 is now plus that
                                        // length.
                                        date.setTime(System.currentTimeMillis() + simpleDateFormat.parse(delay).getTime());
                                        calendar3.setTime(date);
                                        Date time3 = calendar3.getTime();
                                        Date date2 = new Date();
                                        date2.setTime(simpleDateFormat.parse(delay).getTime());
                                        // By default the notification fires after the plain delay,
                                        // which applies when now plus delay falls inside today's
                                        // window.
                                        long time4 = date2.getTime();
                                        // Outside the rating window: move to the next window start
                                        if (time3.before(time) || time3.after(time2)) {
                                            // A time before today's start keeps today's start, and
                                            // only a time after the end moves to tomorrow's start.
                                            // With a 10:00 to 20:00 window, now at 06:00 and a
                                            // 90-minute delay, time3 is 07:30, before the start,
                                            // so the delay becomes four hours until 10:00.
                                            Calendar calendar4 = (Calendar) calendar.clone();
                                            if (!time3.before(time)) {
                                                calendar4.add(Calendar.DATE, 1);
                                            }
                                            // Delay becomes the time from now until that window
                                            // start, for example start 10:00 tomorrow and now
                                            // 22:00 gives 12 hours.
                                            time4 = calendar4.getTime().getTime() - System.currentTimeMillis();
                                        }
                                        // The header includes the store name when one exists;
                                        // otherwise the header without a name is used.
                                        String string = ratingNotifier.context.getString(R.string.order_rating_notification_description);
                                        String header;
                                        if (order.getStoreName() != null) {
                                            String string2 = ratingNotifier.context.getString(R.string.order_rating_notification_header_with_name);
                                            header = String.format(string2, Arrays.copyOf(new Object[]{order.getStoreName()}, 1));
                                        } else {
                                            header = ratingNotifier.context.getString(R.string.order_rating_notification_header_no_name);
                                        }
                                        // The delay is added to elapsedRealtime, so the schedule
                                        // uses the time-since-boot clock, not wall time.
                                        ratingNotifier.schedule(ratingNotifier.buildNotification(header, string, order), SystemClock.elapsedRealtime() + time4);
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        // If the collection time or state changed, the bottom sheet is hidden.
                        // Otherwise the list scrolls to the top, the redeemer fades out over 250
                        // ms with ItemClickListener id 5 as its end callback, and the list padding
                        // is applied.
                        boolean collectionChanged = order.getHasCollectionTimeChanged() || order.getHasCollectionStateChanged();
                        OrderAdapter pendingAdapter = orderActivity.adapter;
                        ArrayList pendingCards = kotlin.collections.CollectionsKt.arrayListOf(new BaseOrderCardView[]{orderActivity.getCollectHelper(), orderActivity.getCardHelper(), orderActivity.getVHelper()});
                        pendingAdapter.cards.clear();
                        pendingAdapter.cards.addAll(pendingCards);
                        pendingAdapter.notifyDataSetChanged();
                        if (collectionChanged) {
                            orderActivity.hideBottomSheet();
                        } else {
                            ((RecyclerView) orderActivity.findCachedView(R.id.rvOrder)).scrollToPosition(0);
                            ViewPropertyAnimator redeemerAnimator = ((OrderRedeemer) orderActivity.findCachedView(R.id.orderRedeemer)).animate().alpha(0.0f).setDuration(250L);
                            AnimatorCallbacks redeemerCallbacks = new AnimatorCallbacks(null, null, null, null, 15);
                            redeemerCallbacks.endCallback = new ItemClickListener(orderActivity, 5);
                            redeemerAnimator.setListener(redeemerCallbacks).start();
                            orderActivity.applyListPadding();
                        }
                        // Result code 130 is set only on a real state change, not when the screen
                        // opens in this state.
                        if (stateChanged) {
                            orderActivity.setResult(130);
                        }
                        // Swiping is turned off in this state.
                        orderActivity.swipeActive = false;
                        break;
                    }
                    // Case 3 shows the collect and status cards. On a state change the sheet
                    // slides down by 1.2 times its height, ending fully below it, over 500 ms
                    // posted to the sheet view. OrderActivityRunnable runs 500 ms later and the
                    // result is 123. Without a change the sheet is simply hidden.
                    case 3: {
                        OrderAdapter collectedAdapter = orderActivity.adapter;
                        ArrayList collectedCards = kotlin.collections.CollectionsKt.arrayListOf(new BaseOrderCardView[]{orderActivity.getCollectHelper(), orderActivity.getCardHelper()});
                        collectedAdapter.cards.clear();
                        collectedAdapter.cards.addAll(collectedCards);
                        collectedAdapter.notifyDataSetChanged();
                        if (stateChanged) {
                            float height2 = (float) (((CoordinatorLayout) orderActivity.findCachedView(R.id.orderBottomSheet)).getHeight() * 1.2);
                            TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, height2);
                            translateAnimation2.setDuration(500L);
                            translateAnimation2.setFillAfter(true);
                            ((CoordinatorLayout) orderActivity.findCachedView(R.id.orderBottomSheet)).post(new UiDispatchRunnable(orderActivity, translateAnimation2, 2));
                            new Handler().postDelayed(new OrderActivityRunnable(orderActivity, 0), 500L);
                            orderActivity.setResult(123);
                        } else {
                            ((CoordinatorLayout) orderActivity.findCachedView(R.id.orderBottomSheet)).setVisibility(8);
                        }
                        ((RecyclerView) orderActivity.findCachedView(R.id.rvOrder)).scrollToPosition(0);
                        orderActivity.applyListPadding();
                        break;
                    }
                    // Case 4 hides the sheet and opens a dialog that cannot be dismissed without
                    // picking a button. The buttons lead to OrderCollectedListener and
                    // OrderNotCollectedListener.
                    case 4: {
                        OrderAdapter unredeemedAdapter = orderActivity.adapter;
                        ArrayList unredeemedCards = kotlin.collections.CollectionsKt.arrayListOf(new BaseOrderCardView[]{orderActivity.getCollectHelper(), orderActivity.getCardHelper()});
                        unredeemedAdapter.cards.clear();
                        unredeemedAdapter.cards.addAll(unredeemedCards);
                        unredeemedAdapter.notifyDataSetChanged();
                        ((CoordinatorLayout) orderActivity.findCachedView(R.id.orderBottomSheet)).setVisibility(8);
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(orderActivity);
                        alertDialogBuilder.setTitle(R.string.order_status_unredeemed_popup_title);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append(orderActivity.getString(R.string.order_status_unredeemed_popup_content) + " \n\n");
                        StyleSpan styleSpan = new StyleSpan(1);
                        // length marks where the store and time text starts, so the style span
                        // covers only that text and not the intro or the closing question.
                        int length = spannableStringBuilder.length();
                        StringBuilder pickupText = new StringBuilder().append((Object) order.getStoreName()).append("\n ");
                        PickupInterval pickupInterval2 = order.getPickupInterval();
                        // A missing pickup interval passes null to formatDateTime.
                        spannableStringBuilder.append(pickupText.append(TimeUtilKt.formatDateTime(orderActivity, pickupInterval2 == null ? null : pickupInterval2.getIntervalStart())).toString());
                        spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length(), 17);
                        spannableStringBuilder.append("\n\n" + orderActivity.getString(R.string.order_status_unredeemed_popup_question));
                        alertDialogBuilder.setMessage(new SpannedString(spannableStringBuilder));
                        alertDialogBuilder.setPositiveButton(R.string.order_status_unredeemed_popup_collected_positive);
                        alertDialogBuilder.setPositiveListener(new OrderCollectedListener(orderActivity));
                        alertDialogBuilder.setNegativeButton(R.string.order_status_unredeemed_popup_collected_negative);
                        alertDialogBuilder.negativeListener = new OrderNotCollectedListener(orderActivity);
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.show();
                        // Logged every time this case runs, including repeated emissions of the
                        // same state.
                        Analytics.INSTANCE.logEvent(AnalyticsEvent.SCREEN_UNREDEEMED_PROMPT);
                        break;
                    }
                    // Case 5 shows the collect and status cards, hides the sheet and sets result
                    // 131.
                    case 5: {
                        OrderAdapter closedAdapter = orderActivity.adapter;
                        ArrayList closedCards = kotlin.collections.CollectionsKt.arrayListOf(new BaseOrderCardView[]{orderActivity.getCollectHelper(), orderActivity.getCardHelper()});
                        closedAdapter.cards.clear();
                        closedAdapter.cards.addAll(closedCards);
                        closedAdapter.notifyDataSetChanged();
                        ((CoordinatorLayout) orderActivity.findCachedView(R.id.orderBottomSheet)).setVisibility(8);
                        orderActivity.setResult(131);
                        break;
                    }
                }
                // Runs for every state, including unmatched ones. Cases 3 to 5 leave swipeActive
                // as it was, so the earlier value is tracked.
                orderActivity.trackScreen(orderActivity.screenState, orderActivity.swipeActive);
                RecyclerView recyclerView = (RecyclerView) orderActivity.findCachedView(R.id.rvOrder);
                // A new vertical layout manager (orientation 1, as in the constructor) and the
                // adapter are set on every emission, after the cards have been updated.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(orderActivity, 1, false);
                linearLayoutManager.setOrientation(1);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(orderActivity.adapter);
                return;
            }
            // Purchase loading branch: true shows the tracker popup over binding.contentLayout,
            // and false hides it. The value must be non-null, and an unset binding throws.
            case 6: {
                PurchaseSuccessActivity purchaseSuccessActivity = (PurchaseSuccessActivity) this.owner;
                Boolean isLoading = (Boolean) obj;
                int defaultValue = PurchaseSuccessActivity.DEFAULT_VALUE;
                if (isLoading.booleanValue()) {
                    LoadingPopup tracker = purchaseSuccessActivity.getTracker();
                    PurchaseSuccessViewBinding purchaseSuccessBinding = purchaseSuccessActivity.binding;
                    if (purchaseSuccessBinding != null) {
                        tracker.show(purchaseSuccessBinding.contentLayout);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    purchaseSuccessActivity.getTracker().hide();
                    return;
                }
            }
            case 7: {
                RecommendationActivity recommendationActivity = (RecommendationActivity) this.owner;
                UserItemPreferences userItemPreferences = (UserItemPreferences) obj;
                int defaultValue = RecommendationActivity.DEFAULT_VALUE;
                // The received preferences go straight to applyPreferences with the flag set to
                // true.
                recommendationActivity.applyPreferences(userItemPreferences, true);
                return;
            }
            // Payment-details branch, also taken for any lambdaId above 7. It reveals the content,
            // sorts saved cards into saved and expired sections, rebuilds the accepted payment
            // icons, and updates the voucher list and empty state. A null list is handled as empty
            // throughout.
            default: {
                PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) this.owner;
                ArrayList<PaymentMethods> paymentMethodsList = (ArrayList) obj;
                int requestCode = PaymentDetailActivity.DEFAULT_INDEX;
                // Every binding read repeats the null check and throws the uninitialized-property
                // exception if binding is unset.
                PaymentDetailBinding paymentDetailBinding = paymentDetailActivity.binding;
                if (paymentDetailBinding != null) {
                    View scrollView = paymentDetailBinding.scrollView;
                    // The scroll view is shown and the loading animation hidden before the
                    // sections are filled.
                    scrollView.setVisibility(0);
                    PaymentDetailBinding paymentDetailBinding2 = paymentDetailActivity.binding;
                    if (paymentDetailBinding2 != null) {
                        TGTGLoadingView loadingAnimation = paymentDetailBinding2.loadingAnimation;
                        loadingAnimation.setVisibility(8);
                        // Each existing section gets o.g() before any entry is added to either
                        // section.
                        bk.a savedSection = paymentDetailActivity.savedCardAdapter;
                        if (savedSection != null) {
                            savedSection.o.g();
                        }
                        bk.a expiredSection = paymentDetailActivity.expiredCardAdapter;
                        if (expiredSection != null) {
                            expiredSection.o.g();
                        }
                        if (paymentMethodsList != null) {
                            for (PaymentMethods paymentMethods : paymentMethodsList) {
                                // Only the two saved-method provider types are placed in a
                                // section. An EXPIRED card status sends the entry to the expired
                                // section and any other status to the saved section, each wrapped
                                // in its own SavedCardAdapter.
                                if (Objects.equals(paymentMethods.getProviderType(), "adyenSavedPaymentMethod") || Objects.equals(paymentMethods.getProviderType(), "braintreeSavedPaymentMethod")) {
                                    if (paymentMethods.getCardStatus() == CardStatus.EXPIRED) {
                                        bk.a expiredSection2 = paymentDetailActivity.expiredCardAdapter;
                                        if (expiredSection2 != null) {
                                            expiredSection2.o.f(new SavedCardAdapter[]{new SavedCardAdapter(paymentMethods)});
                                        }
                                    } else {
                                        bk.a savedSection2 = paymentDetailActivity.savedCardAdapter;
                                        if (savedSection2 != null) {
                                            savedSection2.o.f(new SavedCardAdapter[]{new SavedCardAdapter(paymentMethods)});
                                        }
                                    }
                                }
                            }
                        }
                        PaymentDetailBinding paymentDetailBinding3 = paymentDetailActivity.binding;
                        if (paymentDetailBinding3 != null) {
                            View expiredLayout = paymentDetailBinding3.expiredLayout;
                            bk.a expiredCards = paymentDetailActivity.expiredCardAdapter;
                            // The expired layout is visible when expiredCardAdapter exists and its
                            // p() is at least 1, and gone otherwise.
                            boolean hasExpired = expiredCards != null && expiredCards.p() >= 1;
                            expiredLayout.setVisibility(hasExpired ? 0 : 8);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Accepted types are rebuilt only for a non-empty list. The row is emptied first,
                // then one PaymentOptionIconView is added for each entry of the accepted-method
                // provider type, using its payment type's icon.
                if (!(paymentMethodsList == null || paymentMethodsList.isEmpty())) {
                    PaymentDetailBinding paymentDetailBinding4 = paymentDetailActivity.binding;
                    if (paymentDetailBinding4 != null) {
                        paymentDetailBinding4.llAcceptedPaymentTypes.removeAllViews();
                        for (PaymentMethods paymentMethods2 : paymentMethodsList) {
                            if (Objects.equals(paymentMethods2.getProviderType(), "adyenPaymentMethod")) {
                                PaymentType paymentType = paymentMethods2.getPaymentType();
                                PaymentOptionIconView paymentIconView = new PaymentOptionIconView(paymentDetailActivity, paymentType.getIconResId());
                                PaymentDetailBinding paymentDetailBinding5 = paymentDetailActivity.binding;
                                if (paymentDetailBinding5 != null) {
                                    paymentDetailBinding5.llAcceptedPaymentTypes.addView(paymentIconView);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                        PaymentDetailBinding paymentDetailBinding6 = paymentDetailActivity.binding;
                        if (paymentDetailBinding6 != null) {
                            // With more than three icons, a PaymentIconsLayoutListener receiving
                            // the row, activity and list is registered on the row's view tree;
                            // with three or fewer, none is added.
                            if (paymentDetailBinding6.llAcceptedPaymentTypes.getChildCount() > 3) {
                                PaymentDetailBinding paymentDetailBinding7 = paymentDetailActivity.binding;
                                if (paymentDetailBinding7 != null) {
                                    LinearLayout acceptedPaymentTypes = paymentDetailBinding7.llAcceptedPaymentTypes;
                                    acceptedPaymentTypes.getViewTreeObserver().addOnGlobalLayoutListener(new PaymentIconsLayoutListener(acceptedPaymentTypes, paymentDetailActivity, paymentMethodsList));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            PaymentDetailBinding paymentDetailBinding8 = paymentDetailActivity.binding;
                            if (paymentDetailBinding8 != null) {
                                View otherMethods = paymentDetailBinding8.clOtherMethods;
                                // The other-methods section is made visible whenever the list is
                                // non-empty.
                                otherMethods.setVisibility(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                boolean hasVoucher = false;
                // A null list is treated as empty here, as in the blocks above.
                if (paymentMethodsList != null && !paymentMethodsList.isEmpty()) {
                    // The search stops at the first VOUCHER entry, and the voucher list is visible
                    // only when one exists.
                    for (PaymentMethods paymentMethods3 : paymentMethodsList) {
                        if (paymentMethods3.getPaymentType() == PaymentType.VOUCHER) {
                            hasVoucher = true;
                            break;
                        }
                    }
                }
                PaymentDetailBinding paymentDetailBinding9 = paymentDetailActivity.binding;
                if (paymentDetailBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View activeVouchers = paymentDetailBinding9.rvActiveVouchers;
                activeVouchers.setVisibility(hasVoucher ? 0 : 8);
                PaymentMethods savedMethod = null;
                // savedMethod is the first entry with a saved-method provider type.
                // updateEmptyState gets true when there is none, for example for a null list or a
                // list holding only accepted-method entries.
                for (PaymentMethods paymentMethods4 : paymentMethodsList == null ? new ArrayList<PaymentMethods>() : paymentMethodsList) {
                    if (Objects.equals(paymentMethods4.getProviderType(), "adyenSavedPaymentMethod") || Objects.equals(paymentMethods4.getProviderType(), "braintreeSavedPaymentMethod")) {
                        savedMethod = paymentMethods4;
                        break;
                    }
                }
                paymentDetailActivity.updateEmptyState(savedMethod == null);
                return;
            }
        }
    }
}
