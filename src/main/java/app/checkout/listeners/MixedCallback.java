/*
 * Groups four unrelated callbacks behind one class. The two fields mean something different for
 * each interface method, so the caller must pair the constructor arguments with the method that
 * will be invoked, or the casts fail. apply turns a 401 error into a token refresh that resumes
 * the original Maybe, and accept pads the favorites screen for system insets and the bottom bar.
 * run records uploaded events as successful, and onResult turns a tokenized card into a payment
 * authorization or shows the error.
 */
package app.checkout.listeners;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.api.TgtgApiService;
import app.biodata.UserDataManager;
import app.callbacks.FavoritesFragment;
import app.databinding.FavoritesBinding;
import app.events.TokenRefreshCallback;
import base.BaseActivity;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.model.remote.RefreshToken;
import com.app.tgtg.model.remote.order.AuthorizationPayload;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;
import com.braintreepayments.api.CardNonce;
import com.braintreepayments.api.CardTokenizeCallback;
import sync.SyncGuard;
import upload.EventUploader;

import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Objects;

import retrofit2.HttpException;

public final class MixedCallback implements CardTokenizeCallback, Consumer, Function, SyncGuard.GuardedBlock {
    /**
     * Holds whatever the invoked method casts it to: a Maybe, FavoritesFragment, EventUploader or
     * PaymentMethods.
     */
    public final Object first;
    /**
     * Paired with first: a Context, MainActivity, event Iterable or PaymentFragment respectively.
     */
    public final Object second;

    public MixedCallback(Object object, Object object2) {
        this.first = object;
        this.second = object2;
    }

    @Override
    public Object apply(Object object) {
        Maybe toBeResumed = (Maybe) this.first;
        Context context = (Context) this.second;
        Throwable throwable = (Throwable) object;
        Maybe result;
        // On an unauthorized response, refresh the token and then resume the original call
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
            // Lazily creates the shared client if nothing has set it yet.
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient(true, true);
            }
            ApiClient client = ApiClient.instance;
            TgtgApiService api = client.api;
            RefreshToken token = new RefreshToken();
            String refreshToken = UserDataManager.instance.getRefreshToken();
            // Throws NullPointerException from apply when no refresh token is stored, instead of
            // returning an error Maybe.
            Objects.requireNonNull(refreshToken);
            Maybe refresh = api.refreshTokenAsync(new RefreshToken(refreshToken));
            TokenRefreshCallback resume = new TokenRefreshCallback(toBeResumed, context);
            Objects.requireNonNull(refresh);
            // If the refresh succeeds, TokenRefreshCallback maps its result to the next Maybe; a
            // failed refresh is emitted as that failure.
            result = refresh.flatMap(resume);
        } else {
            // Anything other than an HTTP 401, such as a 500 or an IOException, is re-emitted
            // unchanged.
            result = Maybe.error(throwable);
        }
        return result;
    }

    @Override
    public void accept(Object object) {
        FavoritesFragment fragment = (FavoritesFragment) this.first;
        MainActivity mainActivity = (MainActivity) this.second;
        BaseActivity.Margins margins = (BaseActivity.Margins) object;
        FavoritesBinding binding = fragment.viewBinding;
        // A null binding skips all padding, so nothing is touched when the view is absent.
        if (binding != null) {
            LinearLayout header = binding.headerLayout;
            int paddingLeft = binding.headerLayout.getPaddingLeft();
            // Only the header's top padding changes, to the top inset; its other sides keep their
            // current values.
            int top = margins.top;
            int paddingRight = fragment.viewBinding.headerLayout.getPaddingRight();
            header.setPadding(paddingLeft, top, paddingRight, fragment.viewBinding.headerLayout.getPaddingBottom());
            ViewGroup content = fragment.viewBinding.contentLayout;
            int contentPaddingLeft = fragment.viewBinding.contentLayout.getPaddingLeft();
            int contentPaddingTop = fragment.viewBinding.contentLayout.getPaddingTop();
            int contentPaddingRight = fragment.viewBinding.contentLayout.getPaddingRight();
            int bottom = margins.bottom;
            // Content's bottom padding is the bar height plus the bottom inset, for example 56 and
            // 24 give 80, so the last rows clear the bottom bar.
            content.setPadding(contentPaddingLeft, contentPaddingTop, contentPaddingRight,
                    mainActivity.getBottomBar().getBarHeight(true) + bottom);
            ViewGroup toolbar = fragment.viewBinding.toolbar.toolbar;
            int toolbarPaddingLeft = fragment.viewBinding.toolbar.toolbar.getPaddingLeft();
            int toolbarPaddingTop = fragment.viewBinding.toolbar.toolbar.getPaddingTop();
            int toolbarPaddingRight = fragment.viewBinding.toolbar.toolbar.getPaddingRight();
            int toolbarBottom = margins.bottom;
            toolbar.setPadding(toolbarPaddingLeft, toolbarPaddingTop, toolbarPaddingRight,
                    mainActivity.getBottomBar().getBarHeight(true) + toolbarBottom);
        }
    }

    @Override
    public Object run() {
        EventUploader uploader = (EventUploader) this.first;
        Iterable events = (Iterable) this.second;
        // Marks the given events as successful in the uploader's store; the null return only
        // satisfies the guarded block's result type.
        uploader.eventStore.recordSuccess(events);
        return null;
    }

    @Override
    public void onResult(CardNonce cardNonce, Exception exception) {
        PaymentMethods method = (PaymentMethods) this.first;
        PaymentFragment paymentFragment = (PaymentFragment) this.second;
        // The nonce and the exception are checked separately, so a call carrying both would
        // confirm the payment and also show the error.
        if (cardNonce != null) {
            PaymentType paymentType = method.getPaymentType();
            // A method without a payment type sends a null type rather than failing.
            String type = paymentType == null ? null : paymentType.name();
            String cardIdentifier = method.getCardIdentifier();
            String nonce = cardNonce.getString();
            AuthorizationPayload payload = new AuthorizationPayload(null, null, true, type,
                    "braintreeAuthorizationPayload", null, null, null, nonce, cardIdentifier);
            paymentFragment.setAuthorizationPayload(payload);
            // The payload is stored on the fragment first, then confirmation starts; confirmation
            // runs only when a nonce arrived.
            paymentFragment.confirmPayment();
        }
        if (exception != null) {
            paymentFragment.showError(exception);
        }
    }
}
