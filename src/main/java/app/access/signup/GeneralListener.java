/*
 * Serves as one listener object for inset changes, add-voucher results, camera moves and
 * pull-to-refresh across several screens. The constructor pairs a target with an integer selector,
 * and each callback casts the target to the type that selector implies. accept handles selectors
 * 0, 4, 5 and 6 as inset updates and every other selector as an add-voucher response. onCameraMove
 * treats selector 1 apart from all others, and onRefresh ignores the selector entirely. A callback
 * invoked on a target of the wrong class fails with a ClassCastException.
 */
package app.access.signup;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseActivity;
import app.browse.map.BrowseMapHuawei;
import app.discover.rating.BucketViewHolder;
import app.databinding.FavoritesBinding;
import app.databinding.OnboardingPageBinding;
import databinding.SignUpOptionsBinding;
import app.callbacks.FavoritesFragment;
import consumers.ResultConsumer;
import launcher.ExternalAppLauncher;
import app.locationpicker.googleplay.GooglePlayLocationPickerView;
import maps.GoogleMapWrapper;
import paging.Paginator;
import network.ApiUtils;
import app.biodata.AppSettings2;
import app.biodata.UserDataManager;
import app.auth.AppUtilsKt;

import com.app.tgtg.R;
import com.app.tgtg.activities.access.SignUpOptionsActivity;
import com.app.tgtg.activities.main.fragments.browse.maputils.huawei.BrowseMapOverlayHuawei;
import com.app.tgtg.activities.main.fragments.favorites.ItemListView;
import com.app.tgtg.activities.optin.OptInActivity;
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity;
import com.app.tgtg.activities.storeview.StoreViewActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity;
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse;
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse;
import com.app.tgtg.model.remote.voucher.response.VoucherDetails;
import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.hms.maps.HuaweiMap;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Listener for several callback interfaces; {@code type} selects the behaviour for {@code target}.
 */
public final class GeneralListener implements ResultConsumer, GoogleMapWrapper.OnCameraMoveListener, HuaweiMap.OnCameraMoveListener, SwipeRefreshLayout.OnRefreshListener, BucketViewHolder.Listener {
    public final int type;
    public final Object target;

    public GeneralListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void accept(Object insets) {
        // The default branch is written first, but Java still matches 0, 4, 5 and 6 before falling
        // back to it.
        switch (type) {
            default:
                AddVoucherActivity activity = (AddVoucherActivity) target;
                AddVoucherResponse response = (AddVoucherResponse) insets;
                int flags = AddVoucherActivity.UNSET_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A missing response or state returns silently with no error shown. The check is
                // also required because switching on a null enum throws.
                if (response == null || response.getState() == null) {
                    return;
                }
                // States not listed below reach the inner default and return without any feedback.
                switch (response.getState()) {
                    case EXPIRED:
                        activity.showError(R.string.voucher_add_error_expired_voucher);
                        return;
                    case OK:
                        // An OK state without voucher details is treated as a server-busy error,
                        // not as a success.
                        if (response.getVoucherDetails() == null) {
                            activity.showError(R.string.generic_error_servers_are_busy);
                            return;
                        }

                        AppUtilsKt.hideKeyboard(activity);
                        UserDataManager.Companion companion = UserDataManager.Companion;
                        // The preference key is the user id plus "_voucherToolTipHasBeenSeen", so
                        // user id 42 writes 42_voucherToolTipHasBeenSeen=false. Each accepted
                        // voucher resets this flag for the current user. If userSettings has not
                        // been initialised, the code throws before anything is written.
                        String userId = UserDataManager.instance.getUser().getUserId();
                        SharedPreferences userSettings = AppSettings2.userSettings;
                        if (userSettings == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("usersettings");
                            throw null;
                        }
                        // apply queues the write without blocking, so the activity can finish
                        // right after it.
                        userSettings.edit().putBoolean(Intrinsics.stringPlus(userId, "_voucherToolTipHasBeenSeen"), false).apply();

                        VoucherDetails voucherDetails = response.getVoucherDetails();
                        Intrinsics.checkNotNull(voucherDetails);
                        // The voucher is opened with the flags false and true, and this screen is
                        // then finished so it leaves the back stack.
                        ExternalAppLauncher.openVoucher(activity, voucherDetails, false, true);

                        activity.finish();
                        return;
                    case NOT_VALID:
                        activity.showError(R.string.voucher_add_error_invalid_voucher);
                        return;
                    case NO_SEATS_LEFT:
                    // Both out-of-capacity states show the same message.
                    case NO_ITEMS_LEFT_IN_CAMPAIGN:
                        activity.showError(R.string.voucher_add_error_no_seats_voucher);
                        return;
                    case USER_NOT_ELIGIBLE:
                        activity.showError(R.string.voucher_add_error_user_not_eligible);
                        return;
                    default:
                        return;
                }
            case 0:
                SignUpOptionsActivity activity2 = (SignUpOptionsActivity) target;
                BaseActivity.Insets in2 = (BaseActivity.Insets) insets;
                int flags2 = SignUpOptionsActivity.FLAGS;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // binding is late-initialised. Each read is checked separately, and a read before
                // the binding is set throws.
                SignUpOptionsBinding binding4 = activity2.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatTextView appCompatTextView = binding4.tvTitle;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvTitle");
                // The title takes the top inset and the email button takes the bottom inset.
                AppUtilsKt.addTopMargin(appCompatTextView, in2.topMargin);
                SignUpOptionsBinding binding5 = activity2.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatButton appCompatButton = binding5.btnEmail;
                Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.btnEmail");
                AppUtilsKt.addBottomMargin(appCompatButton, in2.bottomMargin);
                return;
            case 4:
                OptInActivity activity3 = (OptInActivity) target;
                BaseActivity.Insets in3 = (BaseActivity.Insets) insets;
                int flags3 = OptInActivity.FLAGS;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                ImageView closeButton = (ImageView) activity3.findCachedView(R.id.btnClose);
                Intrinsics.checkNotNullExpressionValue(closeButton, "btnClose");
                // The close button and the graphics block both take the top inset, and the
                // negative button takes the bottom inset.
                AppUtilsKt.addTopMargin(closeButton, in3.topMargin);
                ConstraintLayout graphics = (ConstraintLayout) activity3.findCachedView(R.id.graphics);
                Intrinsics.checkNotNullExpressionValue(graphics, "graphics");
                AppUtilsKt.addTopMargin(graphics, in3.topMargin);
                Button negativeButton = (Button) activity3.findCachedView(R.id.btnNegative);
                Intrinsics.checkNotNullExpressionValue(negativeButton, "btnNegative");
                AppUtilsKt.addBottomMargin(negativeButton, in3.bottomMargin);
                return;
            case 5:
                PhoneExplanationActivity activity4 = (PhoneExplanationActivity) target;
                BaseActivity.Insets in4 = (BaseActivity.Insets) insets;
                int flags4 = PhoneExplanationActivity.FLAGS;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                Intrinsics.checkNotNullParameter(in4, "margins");
                OnboardingPageBinding binding6 = activity4.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Button button2 = binding6.closeButton;
                Intrinsics.checkNotNullExpressionValue(button2, "binding.btnNegative");
                // Only the bottom inset is applied here, to the binding's closeButton. No top
                // margin is set.
                AppUtilsKt.addBottomMargin(button2, in4.bottomMargin);
                return;
            case 6:
                StoreViewActivity activity5 = (StoreViewActivity) target;
                BaseActivity.Insets in5 = (BaseActivity.Insets) insets;
                int flags5 = StoreViewActivity.FLAGS;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                LinearLayout backContainer = (LinearLayout) activity5.findCachedView(R.id.ibBackContainer);
                Intrinsics.checkNotNullExpressionValue(backContainer, "ibBackContainer");
                // The back container and the toolbar take the top inset through the same call
                // shape. The item list takes the bottom inset as the fourth margin argument, with
                // a different trailing argument.
                ApiUtils.updateMargins(backContainer, 0, in5.topMargin, 0, 0, 13);
                ConstraintLayout toolbar = (ConstraintLayout) activity5.findCachedView(R.id.storeViewToolbar);
                Intrinsics.checkNotNullExpressionValue(toolbar, "storeViewToolbar");
                ApiUtils.updateMargins(toolbar, 0, in5.topMargin, 0, 0, 13);
                RecyclerView itemList = (RecyclerView) activity5.findCachedView(R.id.rvItemList);
                Intrinsics.checkNotNullExpressionValue(itemList, "rvItemList");
                ApiUtils.updateMargins(itemList, 0, 0, 0, in5.bottomMargin, 7);
                return;
        }
    }

    @Override
    public void onCameraMove() {
        // Selector 1 forwards the move to the picker's updateCameraPosition. Every other selector
        // treats target as the Huawei browse map.
        switch (type) {
            case 1:
                ((GooglePlayLocationPickerView) this.target).updateCameraPosition();
                return;
            default:
                BrowseMapHuawei browseMap = (BrowseMapHuawei) target;
                int prop_ZERO = BrowseMapHuawei.ZERO;
                Intrinsics.checkNotNullParameter(browseMap, "this$0");
                HuaweiMap map = browseMap.map;
                // map must already be set when camera moves arrive, or the not-null check throws.
                Intrinsics.checkNotNull(map);
                float zoom = map.getCameraPosition().zoom;
                // The zoom is stored before the overlay refresh runs. With no overlay, only
                // currentZoom changes.
                browseMap.currentZoom = zoom;
                BrowseMapOverlayHuawei overlay = browseMap.overlay;
                if (overlay != null) {
                    overlay.refresh();
                }
                return;
        }
    }

    @Override
    public void onRefresh() {
        // The selector is ignored, so any instance registered as a refresh listener must target a
        // FavoritesFragment.
        FavoritesFragment fragment = (FavoritesFragment) target;
        int prop_FIRST_PAGE_INDEX = FavoritesFragment.FIRST_PAGE_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FavoritesBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        ItemListView itemListView = binding.itemList;
        // hasPendingUpdate is set before either path runs, so it is true whether the list resets
        // or reloads.
        itemListView.hasPendingUpdate = true;
        // An empty adapter triggers a full reset. Otherwise the current items are redrawn and page
        // 0 is reloaded through the paginator, which must already exist or the check throws.
        if (itemListView.fastAdapter.itemCount() == 0) {
            itemListView.reset();
            return;
        }
        itemListView.fastAdapter.itemAdapter.notifyDataSetChanged();
        Paginator paginator = itemListView.paginator;
        Intrinsics.checkNotNull(paginator);
        paginator.loadPage(0);
    }
}
