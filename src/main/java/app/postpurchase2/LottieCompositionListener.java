/*
 * Receives a loaded Lottie result and plays it on the held animation view. The result is cast to
 * LottieComposition, set on the view, limited to no repeats and started.
 */
package app.postpurchase2;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactActivity;

public final class LottieCompositionListener implements LottieListener {
    public final LottieAnimationView view;

    public LottieCompositionListener(LottieAnimationView lottieAnimationView) {
        this.view = lottieAnimationView;
    }

    @Override
    public final void onResult(Object result) {
        LottieAnimationView lottieAnimationView = this.view;
        // A result that is not a LottieComposition throws ClassCastException here, before the view
        // is touched.
        LottieComposition composition = (LottieComposition) result;
        int defaultValue = PostPurchaseImpactActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(lottieAnimationView, "$it");
        lottieAnimationView.setComposition(composition);
        // Set before playAnimation: a repeat count of 0 plays the composition a single time.
        lottieAnimationView.setRepeatCount(0);
        lottieAnimationView.playAnimation();
    }
}
