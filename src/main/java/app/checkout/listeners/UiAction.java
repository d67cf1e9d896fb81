/*
 * Runnable that carries one target object and a kind selecting what to run on it, so a single
 * class can be posted to handlers for unrelated screens. The target must be of the type its kind
 * expects, or the cast throws ClassCastException. Kind 0 reports a confirmed payment and dismisses
 * the payment sheet, and kind 4 plays the purchase-success entrance sequence. The remaining kinds
 * hide a layout, resume or load Lottie animations, or refresh hidden stores, and any kind outside
 * 0 to 5 closes the auto-refund view.
 */
package app.checkout.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.app.tgtg.model.remote.item.response.Item;

import app.ui.actions.DispatchRunnable;
import app.auth.DampedCosineInterpolator;
import autorefund.AutoRefundView;
import autorefund.RefundChoiceActions;
import app.databinding.PostPurchaseImpactViewBinding;
import app.databinding.PurchaseSuccessViewBinding;
import app.postpurchase2.LottieCompositionListener;
import payment.PaymentCallback;
import app.postpurchase.phoneprompt.PhonePromptView2;
import purchase.StartAnimationRunnable;

import java.util.ArrayList;
import java.util.Map;

public final class UiAction implements Runnable {
    public final int kind;
    public final Object target;

    public UiAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PaymentFragment paymentFragment = (PaymentFragment) this.target;
                final int defaultValue = PaymentFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
                Item item = paymentFragment.getItemViewModel().getItem();
                // The callback only runs while the item view model still has an item, and the
                // sheet is dismissed either way; a null callback at that point throws
                // UninitializedPropertyAccessException.
                if (item != null) {
                    PaymentCallback paymentCallback = paymentFragment.callback;
                    if (paymentCallback == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("callback");
                        throw null;
                    }
                    paymentCallback.onPaymentConfirmed(item, paymentFragment.getViewModel().getPaymentMethodId());
                }
                paymentFragment.dismiss();
                return;
            case 1:
                ConstraintLayout constraintLayout = (ConstraintLayout) this.target;
                final int defaultValue2 = ItemViewActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(constraintLayout, "$this_with");
                // 8 is View.GONE, so the layout is hidden and takes no space.
                constraintLayout.setVisibility(8);
                return;
            case 2:
                final PhonePromptView2 phonePromptView2 = (PhonePromptView2) this.target;
                // Capping max progress at 0.5 makes the resumed animation stop halfway through.
                phonePromptView2.binding.animationView.setMaxProgress(0.5f);
                phonePromptView2.binding.animationView.resumeAnimation();
                return;
            case 3:
                final PostPurchaseImpactActivity postPurchaseImpactActivity = (PostPurchaseImpactActivity) this.target;
                final int defaultValue3 = PostPurchaseImpactActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(postPurchaseImpactActivity, "this$0");
                final PostPurchaseImpactViewBinding loginDialogBinding = postPurchaseImpactActivity.binding;
                if (loginDialogBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final LottieAnimationView animationView = loginDialogBinding.animationView;
                final Context applicationContext = postPurchaseImpactActivity.getApplicationContext();
                // The Lottie asset is loaded with the application context, and the listener
                // receives the composition for the activity's animation view once loading
                // completes.
                com.airbnb.lottie.LottieCompositionFactory.fromAsset(applicationContext, "impact_success_animation.json").addListener(new LottieCompositionListener(animationView));
                return;
            case 4:
                final PurchaseSuccessActivity purchaseSuccessActivity = (PurchaseSuccessActivity) this.target;
                final int defaultValue4 = PurchaseSuccessActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(purchaseSuccessActivity, "this$0");
                final PurchaseSuccessViewBinding purchaseSuccessBinding = purchaseSuccessActivity.binding;
                if (purchaseSuccessBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                purchaseSuccessBinding.animationView.resumeAnimation();
                final PurchaseSuccessViewBinding purchaseSuccessBinding2 = purchaseSuccessActivity.binding;
                if (purchaseSuccessBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The card fades in over 200 ms while it scales.
                purchaseSuccessBinding2.card.animate().alpha(1.0f).setDuration(200L);
                // Pivot type 1 is relative to self with pivot (0.5, 1.0), so the card grows from
                // its bottom centre: width from 60% and height from 25% to full size over 800 ms,
                // using a damped cosine interpolator.
                final ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f, 1.0f, 0.25f, 1.0f, 1, 0.5f, 1, 1.0f);
                scaleAnimation.setDuration(800L);
                scaleAnimation.setInterpolator(new DampedCosineInterpolator(0.15, 19.0));
                scaleAnimation.setFillAfter(true);
                purchaseSuccessBinding2.card.startAnimation(scaleAnimation);
                // The bottom image waits 2500 ms, then squashes to 80% height over 300 ms,
                // finishing at 2800 ms.
                final ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.8f, 1, 0.5f, 1, 1.0f);
                scaleAnimation2.setDuration(300L);
                scaleAnimation2.setStartOffset(2500L);
                scaleAnimation2.setInterpolator(new LinearInterpolator());
                purchaseSuccessBinding2.bottomImage.startAnimation(scaleAnimation2);
                final ScaleAnimation scaleAnimation3 = new ScaleAnimation(1.0f, 1.0f, 0.8f, 1.0f, 1, 0.5f, 1, 1.0f);
                scaleAnimation3.setDuration(300L);
                scaleAnimation3.setInterpolator(new OvershootInterpolator());
                // Posted at 2800 ms, the moment the squash ends (2500 offset plus 300 duration),
                // together with scaleAnimation3, which runs height from 0.8 back to 1.0 with
                // overshoot.
                new Handler(Looper.getMainLooper()).postDelayed(new StartAnimationRunnable(purchaseSuccessBinding2, scaleAnimation3, 0), 2800L);
                // A separate binding action runs at 1500 ms, during the fade-in sequence below.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(purchaseSuccessBinding2, 5), 1500L);
                final View[] elements = { purchaseSuccessBinding2.description, purchaseSuccessBinding2.hashTag, purchaseSuccessBinding2.sharingLayout, purchaseSuccessBinding2.btnNegative };
                final ArrayList<View> list = kotlin.collections.CollectionsKt.arrayListOf(elements);
                // Fade the views in one after another, 300 ms apart
                for (int size = list.size(), i = 0; i < size; ++i) {
                    // With i from 0 to 3, the description, hash tag, sharing layout and negative
                    // button start at 800, 1100, 1400 and 1700 ms.
                    list.get(i).animate().alpha(1.0f).setDuration(300L).setStartDelay((long)(800 + 300 * i));
                }
                return;
            case 5:
                HiddenStoresActivity solbeNiaActivity = (HiddenStoresActivity) this.target;
                int i = HiddenStoresActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(solbeNiaActivity, "this$0");
                solbeNiaActivity.getViewModel().refresh();
                return;
            default:
                AutoRefundView autoRefundView = (AutoRefundView) this.target;
                final int defaultValue6 = AutoRefundView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(autoRefundView, "this$0");
                RefundChoiceActions refundChoiceActions = autoRefundView.presenter;
                // A null presenter throws UninitializedPropertyAccessException instead of closing.
                if (refundChoiceActions != null) {
                    refundChoiceActions.onClose();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
        }
    }
}
