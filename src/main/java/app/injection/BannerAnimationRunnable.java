/*
 * Makes the alert banner visible, slides it into place and fades it in. While the current user has
 * not seen the voucher tooltip, the tooltip views slide and fade in along with it. The run ends by
 * marking the tooltip as seen in the per-user settings. The flag is written only after both
 * checks, so both checks in one run read the value as it stood before the run.
 */
package app.injection;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.LinearInterpolator;


import app.biodata.AppSettings2;
import app.biodata.UserDataManager;

import com.app.tgtg.R;

import java.util.ArrayList;

public final class BannerAnimationRunnable implements Runnable {

	public final MainView2 mainView;

	public final boolean refreshBanner;

	public final boolean refreshPopup;

	public BannerAnimationRunnable(MainView2 mainView, boolean refreshBanner, boolean refreshPopup) {
		this.mainView = mainView;
		this.refreshBanner = refreshBanner;
		this.refreshPopup = refreshPopup;
	}

	@Override
	public final void run() {
		mainView.findCachedViewById(R.id.alertBanner).setVisibility(0);
		// Either refresh flag makes the view show its empty state before anything animates.
		if (refreshBanner || refreshPopup) {
			mainView.showEmptyState();
		}
		mainView.findCachedViewById(R.id.alertBanner).clearAnimation();
		View[] slidingViews = new View[1];
		slidingViews[0] = mainView.findCachedViewById(R.id.alertBanner);
		// The sliding list always starts with the banner. The tooltip box and triangle are added
		// only for a user who has not yet seen the tooltip.
		ArrayList<View> slidingList = kotlin.collections.CollectionsKt.arrayListOf(slidingViews);
		String userId = UserDataManager.instance.getUser().getUserId();
		SharedPreferences userSettings = AppSettings2.userSettings;
		// the voucher tooltip is animated in only until the user has seen it
		if (!userSettings.getBoolean(userId + "_voucherToolTipHasBeenSeen", false)) {
			slidingList.add(mainView.findCachedViewById(R.id.svPopupBox));
			slidingList.add(mainView.findCachedViewById(R.id.ivTriangle));
		}
		for (View view : slidingList) {
			// Each view returns to its laid-out position (translationY 0) over 400 ms at constant
			// speed.
			view.animate().translationY(0.0F).setInterpolator(new LinearInterpolator()).setDuration(400L).start();
		}
		View[] fadingViews = new View[1];
		fadingViews[0] = mainView.findCachedViewById(R.id.alertBanner);
		// The fading list holds the banner and, only while the tooltip is unseen, the popup
		// background. Each one animates to full opacity over 400 ms.
		ArrayList<View> fadingList = kotlin.collections.CollectionsKt.arrayListOf(fadingViews);
		String fadingUserId = UserDataManager.instance.getUser().getUserId();
		SharedPreferences fadingSettings = AppSettings2.userSettings;
		if (!fadingSettings.getBoolean(fadingUserId + "_voucherToolTipHasBeenSeen", false)) {
			fadingList.add(mainView.findCachedViewById(R.id.clPopupBackground));
		}
		for (View view : fadingList) {
			view.animate().alpha(1.0F).setInterpolator(new LinearInterpolator()).setDuration(400L).start();
		}
		String seenUserId = UserDataManager.instance.getUser().getUserId();
		SharedPreferences seenSettings = AppSettings2.userSettings;
		// The key joins the user id and a fixed suffix, so the flag is per user. apply updates the
		// in-memory value at once and writes it to disk later, so a run that follows right after
		// already sees the tooltip as seen.
		seenSettings.edit().putBoolean(seenUserId + "_voucherToolTipHasBeenSeen", true).apply();
	}
}
