/*
 * Finishes the last step of the sequence. It animates the last dotted line toward the positive
 * button and the read-more text, clears the activity's animating flag, records stepIndex as the
 * last animated step, and hooks a layout listener.
 */
package app.howitworks.listeners;

import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;

import androidx.core.util.Consumer;

public final class LastStepRevealListener implements Consumer {
    public final HowDoesItWorkActivity activity;
    public final int stepIndex;

    @Override
    public final void accept(Object obj) {
        LottieAnimationView dottedLine = (LottieAnimationView) this.activity.findCachedViewById(R.id.lastStepDottedAnimation);
        Button positiveButton = (Button) this.activity.findCachedViewById(R.id.btnPositive);
        TextView readMoreText = (TextView) this.activity.findCachedViewById(R.id.readMoreText);
        this.activity.animateDottedLine(dottedLine, positiveButton, readMoreText);
        this.activity.isAnimating = false;
        // The BottomSheetLayoutListener of kind 0 stays on the dotted line, so each later layout
        // pass of that view calls checkVisibleSteps.
        this.activity.lastAnimatedStep = this.stepIndex;
        ((LottieAnimationView) this.activity.findCachedViewById(R.id.lastStepDottedAnimation)).getViewTreeObserver()
                .addOnGlobalLayoutListener(new BottomSheetLayoutListener(this.activity, 0));
    }

    public LastStepRevealListener(HowDoesItWorkActivity howDoesItWorkActivity, int i) {
        this.activity = howDoesItWorkActivity;
        this.stepIndex = i;
    }
}
