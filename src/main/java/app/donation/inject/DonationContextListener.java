/*
 * Injects the activity once, the first time its context becomes available.
 */
package app.donation.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.donations.DonationActivity;

public class DonationContextListener implements OnContextAvailableListener {
	public final DonationActivityBase activity;

	public DonationContextListener(DonationActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onContextAvailable(Context context) {
		// The flag is set before injecting, so a repeated callback skips injection. The casts
		// throw ClassCastException if the component or the activity has another type.
		if (!activity.injected) {
			activity.injected = true;
			((DonationActivityInjector) activity.generatedComponent()).inject((DonationActivity) activity);
		}
	}
}
