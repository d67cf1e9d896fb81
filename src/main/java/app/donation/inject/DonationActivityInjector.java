/*
 * Injection entry point that the context listener expects the generated component to implement.
 */
package app.donation.inject;

import com.app.tgtg.activities.donations.DonationActivity;

public interface DonationActivityInjector {
	void inject(DonationActivity activity);
}
