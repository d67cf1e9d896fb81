/*
 * Runs when the animation hiding the current checkout step ends. It swaps the step views, expands
 * the bottom sheet and fades the next view in over 200 ms. Only when that fade ends does it record
 * the new step on the fragment and its view model, so the step changes once the next view is fully
 * visible.
 */
package app.checkout.listeners;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.auth.AnimatorCallbacks;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.util.Consumer;

public final class FragmentTransitionListener implements Consumer<Animator> {
    public final View curView;
    public final View nextView;
    public final EmbeddedCheckoutFragment fragment;
    public final int position;

    @Override
    public final void accept(Animator obj) {
        View curView = this.curView;
        View nextView = this.nextView;
        EmbeddedCheckoutFragment fragment = this.fragment;
        int position = this.position;
        Animator animator = (Animator) obj;

        EmbeddedCheckoutFragment.Factory factory = EmbeddedCheckoutFragment.Companion;
        Intrinsics.checkNotNullParameter(curView, "$curView");
        Intrinsics.checkNotNullParameter(nextView, "$nextView");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // 8 is GONE and 0 is VISIBLE; alpha is set to zero before the view becomes visible, so it
        // does not appear at full opacity before the fade starts.
        curView.setVisibility(8);
        nextView.setAlpha(0.0f);
        nextView.setVisibility(0);

        BottomSheetBehavior<View> bottomSheetBehavior = fragment.bottomSheetBehavior;
        if (bottomSheetBehavior != null) {
            // 3 is STATE_EXPANDED; this is skipped when no sheet behavior has been stored on the
            // fragment yet.
            bottomSheetBehavior.setState(3);
        }

        ViewPropertyAnimator fadeIn = nextView.animate()
                .alpha(1.0f)
                .setDuration(200L);
        // Only the end callback is assigned below; the four other constructor arguments are left
        // null.
        AnimatorCallbacks callbacks = new AnimatorCallbacks(null, null, null, null, 15);
        callbacks.endCallback = ended -> {
            // position was captured at construction, so the step committed is the one this
            // transition was created for.
            fragment.currentStep = position;
            fragment.getViewModel().setCurrentStep(fragment.currentStep);
        };
        fadeIn.setListener(callbacks)
                .start();
    }

    public FragmentTransitionListener(View view, View view2, EmbeddedCheckoutFragment embeddedCheckoutFragment, int i) {
        this.curView = view;
        this.nextView = view2;
        this.fragment = embeddedCheckoutFragment;
        this.position = i;
    }
}
