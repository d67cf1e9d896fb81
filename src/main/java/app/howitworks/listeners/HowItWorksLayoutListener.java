/*
 * Calls checkVisibleSteps on the held activity on each global layout pass of the view tree it is
 * attached to, keeping no state of its own.
 */
package app.howitworks.listeners;

import android.view.ViewTreeObserver;

import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;

public final class HowItWorksLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HowDoesItWorkActivity activity;

    @Override
    public final void onGlobalLayout() {
        this.activity.checkVisibleSteps();
    }

    public HowItWorksLayoutListener(HowDoesItWorkActivity howDoesItWorkActivity) {
        this.activity = howDoesItWorkActivity;
    }
}
