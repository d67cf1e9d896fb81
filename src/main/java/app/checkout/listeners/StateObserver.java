/*
 * LiveData observer that routes each emitted value to one of two screens, selected by kind. For
 * kind 0 it keeps a payment button in step with card validity and rebinds its click action to the
 * latest state. Any other kind switches a hidden-stores screen between an empty view and a
 * populated list, fades in whichever is shown, and passes a different value to the view model's
 * list state for each case.
 */
package app.checkout.listeners;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.adyen.checkout.card.CardComponent;
import com.adyen.checkout.card.CardComponentState;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;

import java.util.List;

import app.databinding.FragmentPaymentBinding;
import app.databinding.HiddenStoresBinding;
import app.solbenia.HiddenStoresAdapter;
import ui.debounce.ViewClicksKt;
import kotlin.jvm.internal.Intrinsics;

public final class StateObserver implements Observer {
    /**
     * 0 selects the payment branch. Every other value selects the hidden-stores branch.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public StateObserver(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 0 expects a PaymentFragment and CardComponent with CardComponentState values; any
        // other kind expects SolbeNiaBinding, HiddenStoresActivity and a List.
        switch (this.kind) {
            case 0:
                final PaymentFragment fragment = (PaymentFragment) this.first;
                final CardComponent cardComponent = (CardComponent) this.second;
                CardComponentState cardComponentState = (CardComponentState) value;
                int requestCode = PaymentFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(cardComponent, "$cardComponent");
                // Emissions that arrive while the fragment has no view are ignored, so the binding
                // is only touched while a view exists.
                if (fragment.getView() != null) {
                    FragmentPaymentBinding fragmentPaymentBinding = fragment.binding;
                    Intrinsics.checkNotNull(fragmentPaymentBinding);
                    fragmentPaymentBinding.btnPay.setEnabled(cardComponentState.isValid());
                    FragmentPaymentBinding fragmentPaymentBinding2 = fragment.binding;
                    Intrinsics.checkNotNull(fragmentPaymentBinding2);
                    Button btnPay = fragmentPaymentBinding2.btnPay;
                    Intrinsics.checkNotNullExpressionValue(btnPay, "binding.btnPay");
                    // The listener is replaced on each emission, so a click submits the most
                    // recent card state rather than the one from the first emission.
                    ViewClicksKt.setDebouncedClickListener(btnPay, new PaymentSubmitAction(fragment, cardComponentState, cardComponent));
                    return;
                }
                return;
            default:
                HiddenStoresBinding binding = (HiddenStoresBinding) this.first;
                HiddenStoresActivity activity = (HiddenStoresActivity) this.second;
                List data = (List) value;
                int defaultValue = HiddenStoresActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // An empty list shows the empty layout and button as VISIBLE (0), with the layout
                // at alpha 0. The layout then fades in over 800 ms after a 500 ms delay.
                if (data.isEmpty()) {
                    LinearLayout layoutEmpty = (LinearLayout) binding.emptyLayout;
                    layoutEmpty.setAlpha(0.0f);
                    layoutEmpty.setVisibility(0);
                    ((Button) binding.emptyButton).setVisibility(0);
                    layoutEmpty.animate().alpha(1.0f).setStartDelay(500L).setDuration(800L).start();
                    activity.getViewModel().getListState().update(2);
                    return;
                }
                HiddenStoresAdapter solbeNiaAdapter = activity.adapter;
                if (solbeNiaAdapter != null) {
                    // The list is replaced whole and notifyDataSetChanged rebinds every row. The
                    // empty views are then set to GONE (8) before the list fades in with the same
                    // timing.
                    solbeNiaAdapter.items = data;
                    solbeNiaAdapter.notifyDataSetChanged();
                    ((LinearLayout) binding.emptyLayout).setVisibility(8);
                    ((Button) binding.emptyButton).setVisibility(8);
                    RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                    recyclerView.setAlpha(0.0f);
                    recyclerView.setVisibility(0);
                    recyclerView.animate().alpha(1.0f).setStartDelay(500L).setDuration(800L).start();
                    activity.getViewModel().getListState().update(0);
                    return;
                }
                // Reached only when the activity's adapter was never assigned.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
        }
    }
}
