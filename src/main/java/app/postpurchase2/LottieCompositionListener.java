package app.postpurchase2;

import kotlin.jvm.internal.Intrinsics;

import app.util.j_2;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactActivity;

public final class LottieCompositionListener implements j_2 {
    public final LottieAnimationView view;

    public LottieCompositionListener(LottieAnimationView lottieAnimationView) {
        this.view = lottieAnimationView;
    }

    @Override
    public final void onResult(Object result) {
        LottieAnimationView lottieAnimationView = this.view;
        c3.c_2 composition = (c3.c_2) result;
        int defaultValue = PostPurchaseImpactActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(lottieAnimationView, "$it");
        // A repeat count of 0 applies the composition once with no repeats. The repeat count must
        // be set before f() runs.
        lottieAnimationView.setComposition(composition);
        lottieAnimationView.setRepeatCount(0);
        lottieAnimationView.f();
    }
}
