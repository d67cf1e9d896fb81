/*
 * Deletes a saved payment card when run. It returns quietly if the adapter item lacks a card,
 * provider or card identifier. Otherwise it builds a delete request from those values and the
 * current user's id, then launches the deletion task in the view model's coroutine scope, so the
 * work stops when that scope is cleared.
 */
package app.paymentdetail;

import app.biodata.UserDataManager;

import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailViewModel;
import com.app.tgtg.model.remote.payment.CardStatus;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;

public final class DeleteCardRunnable implements Runnable {
    public final PaymentDetailActivity activity;
    public final int position;
    /**
     * Holds the card that is read when run is called, not at construction.
     */
    public final SavedCardAdapter item;
    public DeleteCardRunnable(PaymentDetailActivity activity, int position, SavedCardAdapter item) {
        this.activity = activity;
        this.position = position;
        this.item = item;
    }
    @Override
    public final void run() {
        PaymentDetailActivity activity = this.activity;
        int position = this.position;
        SavedCardAdapter item = this.item;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        final PaymentMethods card = item.paymentMethods;
        final int requestCode = PaymentDetailActivity.REQUEST_CODE;
        // The provider and identifier are both required by the delete request, so a card missing
        // either is ignored with no error shown.
        if (card == null || card.getPaymentProvider() == null) {
            return;
        }
        if (card.getCardIdentifier() == null) {
            return;
        }
        final String paymentProvider = card.getPaymentProvider();
        Intrinsics.checkNotNull(paymentProvider);
        final String cardIdentifier = card.getCardIdentifier();
        final UserDataManager.Companion companion = UserDataManager.Companion;
        // Reads the user from the shared UserDataManager singleton at run time; it must already
        // hold a user, or getUserId is called on whatever getUser returns.
        final String userId = UserDataManager.instance.getUser().getUserId();
        final DeleteCardRequest deleteCardRequest = new DeleteCardRequest(paymentProvider, cardIdentifier, userId);
        final PaymentDetailViewModel viewModel = activity.viewModel;
        // The activity's view model must be set before this runs; otherwise the Kotlin helper
        // throws UninitializedPropertyAccessException.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Whether the card is expired and its list position go to the task along with the request.
        final boolean expired = card.getCardStatus() == CardStatus.EXPIRED;
        final DeleteCardTask task = new DeleteCardTask(expired, viewModel, position, deleteCardRequest, null);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
    }
}
