/*
 * Runs one of three end-of-animation actions on a target object, with a mode number fixed at
 * construction choosing the action and the type the target is cast to. Mode 0 commits a checkout
 * fragment's step. Mode 1 finishes a step transition on the how-it-works screen. Any other mode
 * starts a second animation that moves a location picker's bottom sheet peek height. The argument
 * passed to accept is cast to Animator in every branch but is never read, so only the target and
 * the stored int decide the outcome.
 */
package app.checkout.listeners;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.howitworks.listeners.HowItWorksLayoutListener;
import app.locationpicker.googleplay.GooglePlayLocationPickerView;
import app.locationpicker.googleplay.SheetAnimationUpdateListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.util.Consumer;

public final class AnimationEndConsumer implements Consumer {
    /**
     * Selects the branch in accept: 0 and 1 have their own cases and every other value falls to
     * the bottom-sheet case, so the target must match the type that branch casts to or accept
     * throws ClassCastException.
     */
    public final /* synthetic */ int mode;
    public final Object target;
    public final int value;

    /**
     * Arguments arrive as target, value, mode, so callers must pass the mode last, e.g. (fragment,
     * 2, 0) stores step 2 for mode 0.
     */
    public AnimationEndConsumer(Object obj, int i, int i2) {
        this.mode = i2;
        this.target = obj;
        this.value = i;
    }

    @Override // util.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                EmbeddedCheckoutFragment fragment = (EmbeddedCheckoutFragment) this.target;
                int i = this.value;
                Animator animator = (Animator) obj;
                EmbeddedCheckoutFragment.Factory factory = EmbeddedCheckoutFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The field is set first and then read back for the view model, so both hold the
                // same step once this returns.
                fragment.currentStep = i;
                fragment.getViewModel().setCurrentStep(fragment.currentStep);
                return;
            case 1:
                final HowDoesItWorkActivity activity = (HowDoesItWorkActivity) this.target;
                final int step = this.value;
                Animator endedAnimator = (Animator) obj;
                final int initialStep = HowDoesItWorkActivity.initialStep;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LottieAnimationView thirdStepDottedAnimation = (LottieAnimationView) activity.findCachedView(R.id.thirdStepDottedAnimation);
                Intrinsics.checkNotNullExpressionValue(thirdStepDottedAnimation, "thirdStepDottedAnimation");
                LinearLayout thirdStepView = (LinearLayout) activity.findCachedView(R.id.thirdStepView);
                Intrinsics.checkNotNullExpressionValue(thirdStepView, "thirdStepView");
                TextView thirdStepNumber = (TextView) activity.findCachedView(R.id.thirdStepNumber);
                Intrinsics.checkNotNullExpressionValue(thirdStepNumber, "thirdStepNumber");
                // The third step's views are reset before the animating flag is cleared and the
                // new step is set, so the screen is in its prepared state before the step changes.
                activity.prepareStepViews(thirdStepDottedAnimation, thirdStepView, thirdStepNumber);
                activity.isAnimating = false;
                activity.setCurrentStep(step);
                ((LottieAnimationView) activity.findCachedView(R.id.thirdStepDottedAnimation)).getViewTreeObserver().addOnGlobalLayoutListener(new HowItWorksLayoutListener(activity));
                return;
            default:
                final GooglePlayLocationPickerView pickerView = (GooglePlayLocationPickerView) this.target;
                final int targetValue = this.value;
                Animator animation = (Animator) obj;
                Intrinsics.checkNotNullParameter(pickerView, "this$0");
                BottomSheetBehavior bottomSheetBehavior = pickerView.getSheetBehavior();
                // Throws if the picker has no sheet behavior yet, so this mode must only end
                // animations started after the sheet was set up.
                Intrinsics.checkNotNull(bottomSheetBehavior);
                // Animates from the sheet's current peek height to the stored value over 200 ms,
                // e.g. from 120 to 300, and the update listener built with mode 0 receives each
                // intermediate int.
                ValueAnimator heightAnimator = ValueAnimator.ofInt(bottomSheetBehavior.getPeekHeight(), targetValue);
                heightAnimator.addUpdateListener(new SheetAnimationUpdateListener(pickerView, 0));
                heightAnimator.setDuration(200L).start();
                return;
        }
    }
}
