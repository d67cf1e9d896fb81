/*
 * One LiveData observer class serves many screens and views. The constructor's case id picks the
 * branch and fixes the type that both the stored target and each emitted value must have. Each
 * branch first requires a non-null target, then turns the value into UI work on that target.
 * Navigation events start activities with slide transitions, filters refresh collection times,
 * list pages feed a paged adapter, a loading flag animates the map header, and error codes open
 * dialogs. If the id, the target and the value type don't match, the cast throws
 * ClassCastException.
 */
package app.access.signup;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.access.EmailAccessActivity;
import com.app.tgtg.activities.filter.FilterActivity;
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.LocationHeaderView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.model.local.StoreFilter;

import java.util.ArrayList;
import java.util.Locale;

import adapters.FooterAdapter;
import app.browse.map.BrowseMapHuawei;
import app.browse.map.ParentRefreshAction;
import app.discover.cards.BrowsableBucketItem;
import app.rating.AlertDialogBuilder;
import app.morestuff.BaseFragment;
import app.morestuff.DiscoverFragment;
import app.biodata.FilterManager;
import navigation.ItemViewNavigation;
import navigation.NavigationEvent;
import app.injection.MainNavigator;
import app.order.ui.OrderAdapter;
import app.paymentdetail.BackButtonAction;
import app.paymentdetail.BackButtonClickAction;
import browse.item.BrowseSearchTypeItem;
import app.discover.state.DiscoverState;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PanicObserver implements Observer {
    /**
     * Ids 0 through 9 select named branches; any other value falls through to the location header
     * branch.
     */
    public final int caseId;
    public final Object target;

    public PanicObserver(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str = null;
        int i = this.caseId;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                EmailAccessActivity emailAccessActivity = (EmailAccessActivity) obj2;
                NavigationEvent navigationEvent = (NavigationEvent) obj;
                int i2 = EmailAccessActivity.DEFAULT_MODE;
                // After the null check the loading view is hidden for every event, including
                // events that are not item navigation.
                Intrinsics.checkNotNullParameter(emailAccessActivity, "this$0");
                ((TGTGLoadingView) emailAccessActivity.findCachedView(R.id.loading)).setVisibility(8);
                if (navigationEvent instanceof ItemViewNavigation) {
                    ItemViewNavigation itemViewNavigation = (ItemViewNavigation) navigationEvent;
                    emailAccessActivity.startActivity(itemViewNavigation.createIntent(emailAccessActivity));
                    // reverse picks the left-to-right slide so the move looks like going back;
                    // otherwise the forward right-to-left slide is used.
                    if (itemViewNavigation.reverse) {
                        emailAccessActivity.overridePendingTransition(R.anim.slide_out_from_left_to_right, R.anim.slide_in_from_left_to_right);
                    } else {
                        emailAccessActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                    }
                    // finishAffinity closes this activity and the activities below it in the task
                    // that share its affinity, so back does not return to the sign-up screens.
                    if (itemViewNavigation.finishAll) {
                        emailAccessActivity.finishAffinity();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                FilterActivity filterActivity = (FilterActivity) obj2;
                StoreFilter storeFilter = (StoreFilter) obj;
                int i3 = FilterActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                // A null filter emission throws NullPointerException here, before the collection
                // time is updated.
                Intrinsics.checkNotNullExpressionValue(storeFilter, "filter");
                filterActivity.updateCollectionTime(storeFilter);
                return;
            case 2:
                HowDoesItWorkActivity howDoesItWorkActivity = (HowDoesItWorkActivity) obj2;
                NavigationEvent navigationEvent2 = (NavigationEvent) obj;
                int i4 = HowDoesItWorkActivity.initialStep;
                Intrinsics.checkNotNullParameter(howDoesItWorkActivity, "this$0");
                if (navigationEvent2 instanceof ItemViewNavigation) {
                    // finish comes before startActivity; the new activity still starts, and this
                    // screen leaves the back stack.
                    howDoesItWorkActivity.finish();
                    howDoesItWorkActivity.startActivity(((ItemViewNavigation) navigationEvent2).createIntent(howDoesItWorkActivity));
                    howDoesItWorkActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                    return;
                }
                return;
            case 3:
                DiscoverFragment discoverFragment = (DiscoverFragment) obj2;
                Unit unit = (Unit) obj;
                int i5 = DiscoverFragment.NO_OFFSET;
                Intrinsics.checkNotNullParameter(discoverFragment, "this$0");
                // The reload happens only when the host is MainActivity and its navigator's
                // current fragment is a DiscoverFragment. The reload goes to that current
                // fragment, not necessarily to the target; on any other tab the signal is dropped.
                FragmentActivity requireActivity = discoverFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                if (requireActivity instanceof MainActivity) {
                    MainNavigator mainNavigator = ((MainActivity) requireActivity).navigator;
                    // navigator is late-initialised, so reading it before it is set throws
                    // UninitializedPropertyAccessException.
                    if (mainNavigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                    BaseFragment currentFragment = mainNavigator.getCurrentFragment();
                    if (currentFragment instanceof DiscoverFragment) {
                        ((DiscoverFragment) currentFragment).reloadBuckets();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                app.browse.map.BaseFragment browseListFragment = (app.browse.map.BaseFragment) obj2;
                ArrayList arrayList = (ArrayList) obj;
                int i6 = app.browse.map.BaseFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(browseListFragment, "this$0");
                Log.d("BrowseList", Intrinsics.stringPlus("itemsObserver, page ", Integer.valueOf(browseListFragment.page)));
                ((SwipeRefreshLayout) browseListFragment.getCachedView(R.id.swipeRefreshLayout)).setRefreshing(false);
                // The error branch runs only when the new page is empty and the adapter already
                // holds nothing. An empty later page, with items already shown, still reaches the
                // footer update.
                if (arrayList.size() != 0 || browseListFragment.fastAdapter.itemAdapter.getAdapterItemCount() != 0) {
                    // Page 1 replaces everything. The tip card goes in at min(4, size), and the
                    // search-type header is then inserted at 0, moving the tip down one place.
                    // With 10 items the tip lands at 4 and ends at 5; with 2 items it lands at 2
                    // and ends at 3.
                    if (browseListFragment.page == 1) {
                        browseListFragment.fastAdapter.itemAdapter.clear();
                        browseListFragment.fastAdapter.itemAdapter.add(arrayList);
                        browseListFragment.fastAdapter.addItemAt(Math.min(4, arrayList.size()), new BrowsableBucketItem(browseListFragment.getString(R.string.item_list_favorite_quicktip), R.drawable.ic_favorite_quicktip));
                        browseListFragment.fastAdapter.addItemAt(0, new BrowseSearchTypeItem());
                    } else {
                        // Later pages are appended after the items already shown.
                        browseListFragment.fastAdapter.itemAdapter.add(arrayList);
                    }
                    ((RecyclerView) browseListFragment.getCachedView(R.id.rvListItems)).setVisibility(0);
                    FooterAdapter footerAdapter = browseListFragment.footerAdapter;
                    // footerAdapter is late-initialised; if it is unset, this throws after the
                    // items have already been added, and the error view stays as it was.
                    if (footerAdapter != null) {
                        footerAdapter.update();
                        ((GenericErrorView) browseListFragment.getCachedView(R.id.errorView)).setVisibility(8);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("footerAdapter");
                    throw null;
                } else {
                    FilterManager filterManager = FilterManager.INSTANCE;
                    // A filter that is neither default nor active shows the plain empty state; any
                    // other filter shows an error state whose refresh action is bound to this
                    // fragment.
                    if (!filterManager.getFilter().isDefault() && !filterManager.getFilter().isActive()) {
                        browseListFragment.showError(DiscoverState.EmptyState.INSTANCE);
                        return;
                    } else {
                        browseListFragment.showError(new DiscoverState.ErrorState(new ParentRefreshAction(browseListFragment)));
                        return;
                    }
                }
            case 5:
                BrowseMapHuawei browseMapHuawei = (BrowseMapHuawei) obj2;
                Boolean bool = (Boolean) obj;
                int i7 = BrowseMapHuawei.ZERO;
                Intrinsics.checkNotNullParameter(browseMapHuawei, "this$0");
                // Work runs only when the flag differs from the stored isLoading, so repeated
                // equal values do nothing.
                boolean areEqual = Intrinsics.areEqual(browseMapHuawei.isLoading, bool);
                if (!areEqual) {
                    RelativeLayout relativeLayout = (RelativeLayout) browseMapHuawei.findViewCached(R.id.locationLayout);
                    float[] fArr = new float[1];
                    Intrinsics.checkNotNullExpressionValue(bool, "it");
                    // While loading, the location layout moves up by clusterPaddingPx; otherwise
                    // it returns to 0. With auto-cancel on, a new translationY animation on the
                    // same view cancels the running one, so quick toggles don't overlap.
                    fArr[0] = bool.booleanValue() ? -browseMapHuawei.clusterPaddingPx : 0.0f;
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(relativeLayout, "translationY", fArr);
                    ofFloat.setAutoCancel(true);
                    ofFloat.setDuration(500L);
                    ofFloat.start();
                    // When loading starts, the item list is also made transparent and gone; this
                    // branch never shows it again when loading ends.
                    if (bool.booleanValue()) {
                        ((RecyclerView) browseMapHuawei.findViewCached(R.id.itemList)).setAlpha(0.0F);
                        ((RecyclerView) browseMapHuawei.findViewCached(R.id.itemList)).setVisibility(8);
                    }
                    // Stored after the animation so the next emission is compared against this
                    // value.
                    browseMapHuawei.isLoading = bool;
                    return;
                }
                return;
            case 6:
                OrderActivity orderActivity = (OrderActivity) obj2;
                Boolean bool2 = (Boolean) obj;
                int i9 = OrderActivity.defaultValue;
                Intrinsics.checkNotNullParameter(orderActivity, "this$0");
                OrderAdapter orderAdapter = orderActivity.dataHolder;
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                // showDetails is set even when the adapter is empty, so later binds see it; a full
                // rebind runs only when there are items.
                orderAdapter.showDetails = bool2;
                if (orderAdapter.getItemCount() > 0) {
                    orderAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 7:
                PurchaseSuccessActivity purchaseSuccessActivity = (PurchaseSuccessActivity) obj2;
                Intent intent = (Intent) obj;
                int i10 = PurchaseSuccessActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(purchaseSuccessActivity, "this$0");
                // Wraps the emitted intent in a system chooser and starts it for a result with
                // request code 123, which the activity's result handling has to match.
                purchaseSuccessActivity.startActivityForResult(Intent.createChooser(intent, ""), 123);
                return;
            case 8:
                PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) obj2;
                String str2 = (String) obj;
                int i11 = PaymentDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(paymentDetailActivity, "this$0");
                // A null code stays null and matches neither dialog. Other codes are upper-cased
                // with Locale.ROOT, so the device language does not change the match; for example,
                // "no_payment_methods_available" opens the second dialog.
                if (str2 != null) {
                    str = str2.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                }
                if (Intrinsics.areEqual(str, "USER_COUNTRY_NOT_SUPPORTED")) {
                    // Each dialog gets an OK button and a dismiss action built from the activity;
                    // any other code shows nothing.
                    BackButtonAction backButtonAction = new BackButtonAction(paymentDetailActivity);
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(paymentDetailActivity);
                    dialogBuilder.setMessage(R.string.payment_methods_alert_dialog_country_not_supported_description);
                    dialogBuilder.setPositiveButton(android.R.string.ok);
                    dialogBuilder.setDismissAction(backButtonAction);
                    dialogBuilder.show();
                    return;
                } else if (Intrinsics.areEqual(str, "NO_PAYMENT_METHODS_AVAILABLE")) {
                    BackButtonClickAction backButtonClickAction = new BackButtonClickAction(paymentDetailActivity);
                    AlertDialogBuilder dialogBuilder2 = new AlertDialogBuilder(paymentDetailActivity);
                    dialogBuilder2.setMessage(R.string.payment_methods_alert_dialog_no_payment_available);
                    dialogBuilder2.setPositiveButton(android.R.string.ok);
                    dialogBuilder2.setDismissAction(backButtonClickAction);
                    dialogBuilder2.show();
                    return;
                } else {
                    return;
                }
            case 9:
                HiddenStoresActivity solbeNiaActivity = (HiddenStoresActivity) obj2;
                NavigationEvent navigationEvent3 = (NavigationEvent) obj;
                int i12 = HiddenStoresActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(solbeNiaActivity, "this$0");
                if (navigationEvent3 instanceof ItemViewNavigation) {
                    ItemViewNavigation itemViewNavigation2 = (ItemViewNavigation) navigationEvent3;
                    // newTask sends the intent through the activity's launcher instead of
                    // startActivity; both paths then use the same forward slide.
                    if (itemViewNavigation2.newTask) {
                        solbeNiaActivity.activityLauncher.launch(itemViewNavigation2.createIntent(solbeNiaActivity), null);
                    } else {
                        solbeNiaActivity.startActivity(itemViewNavigation2.createIntent(solbeNiaActivity));
                    }
                    solbeNiaActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                    return;
                }
                return;
            default:
                LocationHeaderView locationHeaderView = (LocationHeaderView) obj2;
                Long l = (Long) obj;
                String str3 = LocationHeaderView.yourLocationKey;
                Intrinsics.checkNotNullParameter(locationHeaderView, "this$0");
                Intrinsics.checkNotNullExpressionValue(l, "updatedRadius");
                // The Long is read as the raw IEEE 754 bits of a double, not converted by value.
                // The bits of 2.5 read back as 2.5, while a plain 5L would read as a tiny
                // subnormal number.
                locationHeaderView.showDistance(Double.longBitsToDouble(l.longValue()));
                return;
        }
    }
}
