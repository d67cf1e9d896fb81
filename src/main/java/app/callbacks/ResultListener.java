/*
 * Single Lottie load listener that applies a loaded composition to one of four targets, chosen by
 * kind. The target object is cast to the type its kind expects, so a mismatched pair fails with
 * ClassCastException when the result arrives. Kinds 0 and 2 only set the composition, and kind 0
 * also rewinds it. Kind 1 and every other kind start playback.
 */
package app.callbacks;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.app.tgtg.R;
import com.app.tgtg.activities.optin.OptInActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;

import app.databinding.PurchaseSuccessViewBinding;
import app.discover.rating.HowDoesItWorkView;
import kotlin.jvm.internal.Intrinsics;

public final class ResultListener implements LottieListener {
    /**
     * Selects the branch in onResult. Values outside 0 to 2 all take the default branch.
     */
    public final int kind;

    public final Object target;

    public ResultListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 0:
                LottieAnimationView it = (LottieAnimationView) this.target;
                LottieComposition composition = (LottieComposition) result;
                int pageIndex = FavoritesFragment.FIRST_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(it, "$it");
                // Sets no repeats and rewinds to the first frame without calling playAnimation, so
                // the view rests at its start.
                it.setComposition(composition);
                it.setRepeatCount(0);
                it.setProgress(0.0f);
                return;
            case 1:
                OptInActivity optInActivity = (OptInActivity) this.target;
                LottieComposition res = (LottieComposition) result;
                int optInValue = OptInActivity.n;
                // A repeat count of 1 makes the animation play through once and then once more
                // after playAnimation.
                Intrinsics.checkNotNullParameter(optInActivity, "this$0");
                ((LottieAnimationView) optInActivity.findViewCachedById(R.id.animation)).setComposition(res);
                ((LottieAnimationView) optInActivity.findViewCachedById(R.id.animation)).setRepeatCount(1);
                ((LottieAnimationView) optInActivity.findViewCachedById(R.id.animation)).playAnimation();
                return;
            case 2:
                PurchaseSuccessActivity purchaseSuccessActivity = (PurchaseSuccessActivity) this.target;
                LottieComposition res2 = (LottieComposition) result;
                int defaultValue = PurchaseSuccessActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(purchaseSuccessActivity, "this$0");
                PurchaseSuccessViewBinding purchaseSuccessBinding = purchaseSuccessActivity.binding;
                // If the binding was never assigned, this throws the Kotlin uninitialized-property
                // exception naming binding.
                if (purchaseSuccessBinding != null) {
                    purchaseSuccessBinding.animationView.setComposition(res2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                // Reached for every kind other than 0, 1 and 2, for example kind 3. Playback
                // starts and is then set back to progress 0.
                HowDoesItWorkView howDoesItWorkView = (HowDoesItWorkView) this.target;
                LottieComposition it2 = (LottieComposition) result;
                boolean defaultEnabled = HowDoesItWorkView.DEFAULT_ENABLED;
                Intrinsics.checkNotNullParameter(howDoesItWorkView, "this$0");
                howDoesItWorkView.binding.animationView.setComposition(it2);
                howDoesItWorkView.binding.animationView.setRepeatCount(0);
                howDoesItWorkView.binding.animationView.playAnimation();
                howDoesItWorkView.binding.animationView.setProgress(0.0f);
                return;
        }
    }
}
