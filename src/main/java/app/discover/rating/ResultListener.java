/*
 * Receives a loaded Lottie composition and applies it to the view given at construction. It either
 * freezes a how-it-works animation on its end frame or starts the app's looping loading animation.
 * The target is cast without a check, so its type must match the kind.
 */
package app.discover.rating;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import kotlin.jvm.internal.Intrinsics;

public final class ResultListener implements LottieListener {

    // 0 shows the last frame in a HowDoesItWorkView; otherwise loops the loading animation.
    public final int kind;

    public final Object target;

    public ResultListener(View view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 0:
                HowDoesItWorkView howItWorksView = (HowDoesItWorkView) target;
                LottieComposition composition = (LottieComposition) result;
                Intrinsics.checkNotNullParameter(howItWorksView, "this$0");
                // A repeat count of 0, a pause and progress 1.0 together leave the composition
                // shown statically at its final frame.
                howItWorksView.binding.animationView.setComposition(composition);
                howItWorksView.binding.animationView.setRepeatCount(0);
                howItWorksView.binding.animationView.pauseAnimation();
                howItWorksView.binding.animationView.setProgress(1.0F);
                break;
            default:
                TGTGLoadingView loadingView = (TGTGLoadingView) target;
                LottieComposition loadingComposition = (LottieComposition) result;
                int loadingState = TGTGLoadingView.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(loadingView, "this$0");
                Intrinsics.checkNotNull(loadingComposition);
                loadingView.setComposition(loadingComposition);
                // In Lottie, mode 1 is restart and count -1 is infinite, so the loop restarts
                // endlessly.
                loadingView.setRepeatMode(1);
                loadingView.setRepeatCount(-1);
                Resources resources = loadingView.getResources();
                Drawable background = resources.getDrawable(R.drawable.loading_bg);
                loadingView.setBackground(background);
                // Playback begins from the midpoint of the composition, after the loading
                // background has been set.
                loadingView.setProgress(0.5F);
                loadingView.playAnimation();
                break;
        }

    }

}
