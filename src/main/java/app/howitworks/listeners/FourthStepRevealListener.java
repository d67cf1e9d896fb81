/*
 * Finishes the fourth step of the sequence. It starts the fourth step's dotted-line animation for
 * its view and number, marks the activity as no longer animating, records stepIndex as the last
 * animated step, and then hooks a layout listener.
 */
package app.howitworks.listeners;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;

import androidx.core.util.Consumer;

public final class FourthStepRevealListener implements Consumer {
    public final HowDoesItWorkActivity activity;
    public final int stepIndex;

    @Override
    public final void accept(Object obj) {
        LottieAnimationView dottedLine = (LottieAnimationView) this.activity.findCachedViewById(R.id.fourthStepDottedAnimation);
        LinearLayout stepView = (LinearLayout) this.activity.findCachedViewById(R.id.fourthStepView);
        TextView stepNumber = (TextView) this.activity.findCachedViewById(R.id.fourthStepNumber);
        this.activity.animateDottedLine(dottedLine, stepView, stepNumber);
        this.activity.isAnimating = false;
        // The FourthStepLayoutListener stays registered on the dotted line, so checkVisibleSteps
        // runs on every later layout pass of that view.
        this.activity.lastAnimatedStep = this.stepIndex;
        ((LottieAnimationView) this.activity.findCachedViewById(R.id.fourthStepDottedAnimation)).getViewTreeObserver()
                .addOnGlobalLayoutListener(new FourthStepLayoutListener(this.activity));
    }

    public FourthStepRevealListener(HowDoesItWorkActivity howDoesItWorkActivity, int i) {
        this.activity = howDoesItWorkActivity;
        this.stepIndex = i;
    }
}
