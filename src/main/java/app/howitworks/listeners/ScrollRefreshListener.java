/*
 * Calls checkVisibleSteps on the activity each time the view tree it is registered on reports a
 * scroll change, and holds no state of its own.
 */
package app.howitworks.listeners;

import android.view.ViewTreeObserver;

import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;

public final class ScrollRefreshListener implements ViewTreeObserver.OnScrollChangedListener {
    public final HowDoesItWorkActivity activity;

    @Override
    public final void onScrollChanged() {
        this.activity.checkVisibleSteps();
    }

    public ScrollRefreshListener(HowDoesItWorkActivity howDoesItWorkActivity) {
        this.activity = howDoesItWorkActivity;
    }
}
