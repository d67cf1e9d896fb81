/*
 * Packs several unrelated single-argument callbacks into one Consumer class and picks the
 * behaviour by the caseId given at construction. The target supplies the receiver for that case: a
 * map screen, an activity, a location overlay or, for any unlisted id, a Function0 to run. Most
 * cases only cast the accepted argument and never read it. The voucher case alone starts network
 * work, sending the request on the IO scheduler and getting the result back on the main thread.
 */
package app.browse.map;

import app.checkout.listeners.MixedCallback;

import android.animation.Animator;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import data.transactions.CrashReporter;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity;
import com.app.tgtg.customview.LocationpickerOverlayHuawei;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest;

import java.util.ArrayList;
import java.util.Objects;

import app.access.signup.VoucherErrorAction;
import app.access.signup.GeneralListener;
import app.api.ApiClient;
import app.api.TgtgApiService;
import app.auth.AppUtilsKt;
import app.biodata.UserDataManager;
import app.databinding.UnlockHiddenStoreBinding;
import app.listeners.AppViewModel;
import androidx.core.util.Consumer;
import kotlin.jvm.functions.Function0;
import navigation.ItemViewNavigation;
import events.MutableLiveEvent;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

/**
 * The caseId and target must agree: each case casts the target and the argument to fixed types, so
 * a mismatch fails with ClassCastException when accept runs.
 */
public final class ActionConsumer implements Consumer {
    public final int caseId;
    public final Object target;

    public ActionConsumer(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // callback.Consumer
    public final void accept(Object obj) {
        // Ids 0 to 5 have their own branches; every other value, negative or larger, falls to the
        // default branch.
        switch (this.caseId) {
            case 0:
                BrowseMapHuawei this$0 = (BrowseMapHuawei) this.target;
                Animator animator = (Animator) obj;
                int zero = BrowseMapHuawei.ZERO;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The error view is made transparent before it is made visible (0 is
                // View.VISIBLE), so it becomes visible at zero opacity; each lookup is
                // null-checked, so a missing view is skipped.
                LinearLayout linearLayout = (LinearLayout) this$0.findViewCached(R.id.errorView);
                if (linearLayout != null) {
                    linearLayout.setAlpha(0.0f);
                }
                LinearLayout linearLayout2 = (LinearLayout) this$0.findViewCached(R.id.errorView);
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(0);
                    return;
                }
                return;
            case 1:
                EmailExplanationActivity emailActivity = (EmailExplanationActivity) this.target;
                View view = (View) obj;
                int initialValue = EmailExplanationActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(emailActivity, "this$0");
                // The "EMAIL_PROMPT" entry is removed from the destinations list before
                // navigateNext(false) runs; when the list is null only the navigation happens.
                ArrayList<String> arrayList = emailActivity.destinations;
                if (arrayList != null) {
                    arrayList.remove("EMAIL_PROMPT");
                }
                emailActivity.navigateNext(false);
                return;
            case 2:
                AddVoucherActivity voucherActivity = (AddVoucherActivity) this.target;
                View clickedView = (View) obj;
                int unsetFlags = AddVoucherActivity.UNSET_FLAGS;
                Intrinsics.checkNotNullParameter(voucherActivity, "this$0");
                // checkNotNull throws if the text field is not found, so this branch needs the
                // field to be present in the layout.
                EditText editText = (EditText) voucherActivity.findViewCachedById(R.id.textField);
                Intrinsics.checkNotNull(editText);
                String voucherCode = editText.getText().toString();
                Intrinsics.checkNotNullParameter(voucherCode, "voucherCode");
                // A null or empty code stops here with the invalid-voucher message, and no request
                // is made.
                if (AppUtilsKt.isNullOrEmpty(voucherCode)) {
                    voucherActivity.showError(R.string.voucher_add_error_invalid_voucher);
                    return;
                } else {
                    AppViewModel appViewModel = voucherActivity.getViewModel();
                    GeneralListener successAction = new GeneralListener(voucherActivity, 8);
                    Objects.requireNonNull(appViewModel);
                    // The ApiClient singleton is created on first use with both flags true; later
                    // calls reuse that instance.
                    if (ApiClient.instance == null) {
                        ApiClient.instance = new ApiClient(true, true);
                    }
                    ApiClient apiClient = ApiClient.instance;
                    Intrinsics.checkNotNull(apiClient);
                    TgtgApiService service = apiClient.service;
                    UserDataManager.Companion companion = UserDataManager.Companion;
                    // The request pairs the current user's id, read from the UserDataManager
                    // singleton at the moment of the call, with the typed code.
                    String userId = UserDataManager.instance.getUser().getUserId();
                    Maybe request = service.addVoucher(new AddVoucherRequest(userId, voucherCode));
                    Intrinsics.checkNotNullParameter(request, "maybe");
                    MixedCallback callback = new MixedCallback(request, voucherActivity);
                    // subscribeOn moves the request to the IO scheduler, and MixedCallback resumes
                    // the request after a token refresh when it fails with a 401.
                    Maybe source = request.onErrorResumeNext(callback).subscribeOn(Schedulers.io());
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    // A value from the Maybe goes to the GeneralListener and an error goes to the
                    // VoucherErrorAction. Completion without a value runs the empty action, so
                    // nothing visible happens in that case.
                    VoucherErrorAction errorAction = new VoucherErrorAction(voucherActivity, 4);
                    Action completeAction = Functions.EMPTY_ACTION;
                    MaybeCallbackObserver observer = new MaybeCallbackObserver<>(successAction, errorAction, completeAction);
                    Objects.requireNonNull(observer, "observer is null");
                    // Requests run on the IO scheduler; results are delivered on the main thread.
                    try {
                        source.observeOn(mainScheduler).subscribe(observer);
                    } catch (NullPointerException e1) {
                        throw e1;
                    } catch (Throwable e1) {
                        CrashReporter.throwIfFatal(e1);
                        NullPointerException npe = new NullPointerException("subscribeActual failed");
                        npe.initCause(e1);
                        throw npe;
                    }
                    // The observer is handed to the activity's addDisposable only after
                    // subscribing, which registers the running request with that activity.
                    voucherActivity.addDisposable(observer);
                    return;
                }
            case 3:
                HiddenStoresActivity solbeNiaActivity = (HiddenStoresActivity) this.target;
                Item item = (Item) obj;
                int solbeNiaValue = HiddenStoresActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(solbeNiaActivity, "this$0");
                // The accepted item becomes a navigation event on the view model instead of
                // starting an activity here; the bundle carries both the whole item and its id
                // string.
                HiddenStoresViewModel viewModel = solbeNiaActivity.getViewModel();
                Intrinsics.checkNotNullExpressionValue(item, "it");
                Objects.requireNonNull(viewModel);
                MutableLiveEvent liveEvent = viewModel.navigationEvent;
                Bundle bundle = new Bundle();
                bundle.putParcelable("item", item);
                bundle.putString("item_id", item.getInformation().getItemId());
                // The event targets ItemViewActivity with all five boolean options false.
                liveEvent.setValue(new ItemViewNavigation(ItemViewActivity.class, bundle, false, false, false, false, false));
                return;
            case 4:
                UnlockHiddenStoreActivity unlockActivity = (UnlockHiddenStoreActivity) this.target;
                Editable editable = (Editable) obj;
                int unlockValue = UnlockHiddenStoreActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(unlockActivity, "this$0");
                UnlockHiddenStoreBinding unlockHiddenStoreBinding = unlockActivity.binding;
                // Each accepted Editable hides the error text (8 is View.GONE). A binding that was
                // never set raises Kotlin's uninitialized-property exception, and the throw null
                // after it is never reached because that call always throws.
                if (unlockHiddenStoreBinding != null) {
                    unlockHiddenStoreBinding.errorText.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 5:
                LocationpickerOverlayHuawei overlay = (LocationpickerOverlayHuawei) this.target;
                Animator overlayAnimator = (Animator) obj;
                int overlayValue = LocationpickerOverlayHuawei.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                // Resets the overlay's progress to 0 and clears its animating flag; the Animator
                // argument is not read.
                overlay.progress = 0.0f;
                overlay.animating = false;
                return;
            default:
                // For every other id the target is a Function0. The animator is only cast and
                // never used, and the action runs on whichever thread called accept.
                Function0 action = (Function0) this.target;
                Animator actionAnimator = (Animator) obj;
                Intrinsics.checkNotNullParameter(action, "$action");
                action.invoke();
                return;
        }
    }
}
