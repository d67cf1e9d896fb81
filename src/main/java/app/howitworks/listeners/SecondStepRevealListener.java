/*
 * Finishes the second step of the sequence. It starts the second step's dotted-line animation for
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

public final class SecondStepRevealListener implements Consumer {
    public final HowDoesItWorkActivity activity;
    public final int stepIndex;

    @Override
    public final void accept(Object obj) {
        LottieAnimationView dottedLine = (LottieAnimationView) this.activity.findCachedViewById(R.id.secondStepDottedAnimation);
        LinearLayout stepView = (LinearLayout) this.activity.findCachedViewById(R.id.secondStepView);
        TextView stepNumber = (TextView) this.activity.findCachedViewById(R.id.secondStepNumber);
        this.activity.animateDottedLine(dottedLine, stepView, stepNumber);
        this.activity.isAnimating = false;
        // The MarkerPositionListener of kind 0 stays on the dotted line, so each later layout pass
        // of that view calls checkVisibleSteps.
        this.activity.lastAnimatedStep = this.stepIndex;
        ((LottieAnimationView) this.activity.findCachedViewById(R.id.secondStepDottedAnimation)).getViewTreeObserver()
                .addOnGlobalLayoutListener(new MarkerPositionListener(this.activity, 0));
    }

    public SecondStepRevealListener(HowDoesItWorkActivity howDoesItWorkActivity, int i) {
        this.activity = howDoesItWorkActivity;
        this.stepIndex = i;
    }
}
