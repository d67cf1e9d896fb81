/*
 * Receives a loaded Lottie composition for a step's dotted line, plays it and arranges the step's
 * two views to animate in afterwards. The two views and the caller's animator listener are held
 * only to pass on to a StepAnimationAction of kind 0. That action hands the listener to the
 * secondary view's fade-in.
 */
package app.howitworks.listeners;

import android.animation.Animator;
import android.view.View;

import app.auth.AnimatorCallbacks;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieAnimationView;

public final class LottieCompositionListener implements LottieListener<LottieComposition> {
    public final Animator.AnimatorListener $animationListener;
    public final LottieAnimationView $dottedLineView;
    public final View $primaryView;
    public final View $secondaryView;

    @Override
    public final void onResult(LottieComposition obj) {
        LottieComposition composition = (LottieComposition) obj;
        this.$dottedLineView.setComposition(composition);
        // A repeat count of 0 plays the line a single time with no repeats.
        this.$dottedLineView.setRepeatCount(0);
        this.$dottedLineView.playAnimation();
        // Reveal the step views once the dotted line has finished drawing.
        AnimatorCallbacks callbacks = new AnimatorCallbacks(null,
                new StepAnimationAction(this.$primaryView, this.$secondaryView, this.$animationListener, 0), null, null);
        // addAnimatorListener adds rather than replaces, so each result delivered here adds one
        // more callback to the view.
        this.$dottedLineView.addAnimatorListener(callbacks);
    }

    public LottieCompositionListener(LottieAnimationView lottieAnimationView, View view, View view2, Animator.AnimatorListener animatorListener) {
        this.$dottedLineView = lottieAnimationView;
        this.$primaryView = view;
        this.$secondaryView = view2;
        this.$animationListener = animatorListener;
    }
}
