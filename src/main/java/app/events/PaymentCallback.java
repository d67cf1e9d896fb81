/*
 * One class that serves four callbacks, each reading owner and payload as different types.
 * onResult continues a 3-D Secure check in PaymentFragment, run loads stored events for a
 * transport context, onRefresh reloads an order list, and onSuccess either starts an in-app update
 * or calls l1_2.b. Only onSuccess reads kind. A caller must therefore store the owner and payload
 * types that the called method casts to, or a ClassCastException follows.
 */
package app.events;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.checkout.listeners.PaymentFragment;
import app.checkout.listeners.ThreeDSecureCallback;
import app.orders.OrderListAdapter;
import app.orders2.OrderListFragment;
import app.orders3.OrderListViewModel;
import base.BaseActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import com.braintreepayments.api.ThreeDSecureRequest;
import com.braintreepayments.api.ThreeDSecureResult;
import com.braintreepayments.api.ThreeDSecureClient;
import com.braintreepayments.api.ThreeDSecureResultCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import upload.EventUploader;

import sync.SyncGuard;

import com.google.android.datatransport.runtime.TransportContext;

import tasks.SuccessListener;


public final class PaymentCallback
implements SuccessListener, SyncGuard.GuardedBlock,
        ThreeDSecureResultCallback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read only by onSuccess: 0 calls l1_2.b, and any other value takes the app-update branch.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public PaymentCallback(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onResult(
            ThreeDSecureResult result,
            Exception error) {
        PaymentFragment fragment = (PaymentFragment) this.owner;
        ThreeDSecureRequest request = (ThreeDSecureRequest) this.payload;
        int classInit = PaymentFragment.CLASS_INIT;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(request, "$payload");
        // An error is shown as a short toast, but a non-null result is still passed on, even when
        // an error came with it.
        if (error != null) {
            Toast.makeText(fragment.requireContext(), error.getMessage(), 0).show();
        }
        if (result != null) {
            ThreeDSecureClient client = fragment.threeDSecureClient;
            // checkNotNull throws if the fragment's client is null.
            Intrinsics.checkNotNull(client);
            FragmentActivity activity = fragment.requireActivity();
            ThreeDSecureCallback callback = new ThreeDSecureCallback(fragment);
            // Continues verification with the original request and this lookup result. A new
            // ThreeDSecureCallback for this fragment receives the outcome.
            client.continuePerformVerification(activity, request, result, callback);
        }
    }

    @Override
    public Object run() {
        EventUploader job = (EventUploader) this.owner;
        TransportContext eventContext = (TransportContext) this.payload;
        // Returns whatever the uploader's event store loads for the given transport context.
        return job.eventStore.loadBatch(eventContext);
    }

    @Override
    public void onRefresh() {
        OrderListFragment fragment = (OrderListFragment) this.owner;
        View view = (View) this.payload;
        OrderListFragment.Companion instance = OrderListFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        OrderListAdapter adapter = fragment.adapter;
        // A null adapter is simply skipped, unlike viewModel and swipeLayout, which throw if
        // unset.
        if (adapter != null) {
            adapter.clear();
        }
        // The old rows are cleared and the view prepared before refresh is requested. The spinner
        // is then switched off straight after the request.
        fragment.getRefreshHelper().prepare(view);
        OrderListViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.refresh();
        SwipeRefreshLayout swipeLayout = fragment.swipeLayout;
        if (swipeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
            throw null;
        }
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(Object x) {
        switch (this.kind) {
            default: {
                BaseActivity baseActivity = (BaseActivity) this.owner;
                Intent intent = (Intent) this.payload;
                AppUpdateInfo updateInfo = (AppUpdateInfo) x;
                int classInit = BaseActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                Intrinsics.checkNotNullParameter(intent, "$intent");
                // Offers an update only when availability is 2 and update type 1 is allowed. For
                // example, availability 1 goes straight to opening the intent.
                if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                    try {
                        AppUpdateManager updateManager = baseActivity.updateManager;
                        if (updateManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("updateManager");
                            throw null;
                        }
                        // Uses request code 1268. If the flow starts, the method returns and the
                        // activity stays open.
                        updateManager.startUpdateFlowForResult(updateInfo, 1, baseActivity, 1268);
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        // Falls through to opening the intent directly.
                    }
                }
                // Reached when no update is allowed or the flow threw SendIntentException. The
                // intent is opened and this activity is finished.
                baseActivity.startActivity(intent);
                baseActivity.finish();
                return;
            }
            case 0: {
                // Kind 0 passes the stored context, the list and the Void result to l1_2.b.
                bo.app.l1_2.b((Context) this.owner, (List) this.payload, (Void) x);
            }
        }
    }
}
