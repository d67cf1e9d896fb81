/*
 * Ties an activity's lifecycle to two session trackers: start and stop open and close a Braze
 * session, while pause and resume are forwarded to the shared AnalyticsTracker singleton.
 */
package app.braze;

import androidx.fragment.app.FragmentActivity;

import com.braze.Braze;

import analytics.AnalyticsTracker;

public class BrazeSessionFragment extends FragmentActivity {
    @Override // androidx.fragment.app.FragmentActivity
    public void onPause() {
        // Each override calls super first, so the framework's own lifecycle work finishes before
        // the trackers are told.
        super.onPause();
        AnalyticsTracker.getInstance().onActivityPaused(this);
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().onActivityResumed(this);
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onStart() {
        super.onStart();
        Braze.getInstance(this).openSession(this);
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onStop() {
        super.onStop();
        Braze.getInstance(this).closeSession(this);
    }
}
