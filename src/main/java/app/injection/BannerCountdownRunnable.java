/*
 * Sets the alert banner text for a collection window. Before the start it counts down to the
 * start, during the window it counts down to the end, and afterwards it shows when the collection
 * ended. The remaining seconds are recomputed from the adjusted clock on every run, so the
 * runnable can be posted again and again to refresh the text.
 */
package app.injection;

import com.app.tgtg.R;
import com.app.tgtg.customview.AlertBanner;

import java.util.concurrent.TimeUnit;

import app.auth.TimeUtilKt;

public final class BannerCountdownRunnable implements Runnable {

	public final long startMillis;

	public final long endMillis;

	public final MainView2 mainView;

	public final String startTime;

	public final String endTime;

	public BannerCountdownRunnable(long startMillis, long endMillis, MainView2 mainView, String startTime, String endTime) {
		this.startMillis = startMillis;
		this.endMillis = endMillis;
		this.mainView = mainView;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	public final void run() {
		long now = TimeUtilKt.getAdjustedTimeMillis();
		TimeUnit unit = TimeUnit.MILLISECONDS;
		// toSeconds truncates toward zero. A gap of 90 500 ms gives 90 seconds, but a gap of 999
		// ms gives 0, which already counts as started.
		long secondsUntilStart = unit.toSeconds(startMillis - now);
		long secondsUntilEnd = unit.toSeconds(endMillis - now);
		// The start is checked first. Once it has passed, the end countdown is used, passing -1
		// where the start branch passes a date string. When both values are 0 or less, the ended
		// message is shown.
		if (secondsUntilStart > 0L) {
			((AlertBanner) mainView.findCachedViewById(R.id.alertBanner))
					.setMessage(mainView.buildCountdownText(secondsUntilStart, startTime, R.string.banner_collection_starts_at_xx_today,
					R.string.banner_collection_starts_at_xx_tomorrow, R.string.banner_collection_starts_at_xx_date,
					R.string.banner_collection_starts_in, R.string.banner_collection_starts_in_one_minute));
		} else if (secondsUntilEnd > 0L) {
			((AlertBanner) mainView.findCachedViewById(R.id.alertBanner))
					.setMessage(mainView.buildCountdownText(secondsUntilEnd, endTime, R.string.banner_collection_ends_at_today,
					R.string.banner_collection_ends_at_tomorrow, -1, R.string.banner_collection_ends_in,
					R.string.banner_collection_ends_in_one_minute));
		} else {
			AlertBanner banner = (AlertBanner) mainView.findCachedViewById(R.id.alertBanner);
			// formatUtc turns endTime into text using the view's context, and that text fills the
			// ended message.
			String text = mainView.getResources().getString(R.string.banner_collection_ended_at,
					TimeUtilKt.formatUtc(mainView.getContext(), endTime));
			banner.setMessage(text);
		}
	}
}
