/*
 * Clears the activity's animating flag and records stepIndex as the last animated step. This is
 * the same bookkeeping the step reveal listeners do, but no dotted-line animation is started.
 */
package app.howitworks.listeners;

import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;

import androidx.core.util.Consumer;

public final class ResetStepStateAction implements Consumer {
    public final HowDoesItWorkActivity activity;
    public final int stepIndex;

    @Override
    public final void accept(Object obj) {
        this.activity.isAnimating = false;
        this.activity.lastAnimatedStep = this.stepIndex;
    }

    public ResetStepStateAction(HowDoesItWorkActivity howDoesItWorkActivity, int i) {
        this.activity = howDoesItWorkActivity;
        this.stepIndex = i;
    }
}
