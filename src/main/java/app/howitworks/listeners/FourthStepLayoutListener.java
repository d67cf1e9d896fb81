/*
 * Layout listener, registered by FourthStepRevealListener, that calls checkVisibleSteps on the
 * held activity on every global layout pass and keeps no state of its own.
 */
package app.howitworks.listeners;

import android.view.ViewTreeObserver;

import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;

public final class FourthStepLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HowDoesItWorkActivity activity;

    @Override
    public final void onGlobalLayout() {
        this.activity.checkVisibleSteps();
    }

    public FourthStepLayoutListener(HowDoesItWorkActivity howDoesItWorkActivity) {
        this.activity = howDoesItWorkActivity;
    }
}
