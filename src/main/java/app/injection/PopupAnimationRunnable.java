/*
 * Runs one of two main-view actions chosen by the action code. Code 0 shows the voucher tooltip
 * unless the current fragment is a NoTooltipFragment or the user has already seen it. It slides
 * and fades in the banner and tooltip, then lays out the popup so that only the centred top text
 * shows. Any other code disables swiping on the main view.
 */
package app.injection;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import app.biodata.AppSettings2;
import app.biodata.UserDataManager;

import com.app.tgtg.R;

import app.morestuff.NoTooltipFragment;

public final class PopupAnimationRunnable implements Runnable {

	public final MainView2 mainView;

	public final int action;

	public PopupAnimationRunnable(MainView2 mainView, int action) {
		this.action = action;
		this.mainView = mainView;
	}

	@Override
	public final void run() {
		switch (this.action) {
			case 0: {
				MainNavigator navigator = mainView.getMainActivity().navigator;
				// A current fragment that is a NoTooltipFragment suppresses the tooltip
				// completely.
				if (!(navigator.getCurrentFragment() instanceof NoTooltipFragment)) {
					String userId = UserDataManager.instance.getUser().getUserId();
					SharedPreferences userSettings = AppSettings2.userSettings;
					// show the voucher tooltip only while the user has not seen it yet
					if (!userSettings.getBoolean(userId + "_voucherToolTipHasBeenSeen", false)) {
						// Here the seen flag is only read, never written, so each run shows the
						// tooltip again until the flag is set somewhere else.
						mainView.findCachedViewById(R.id.alertBanner).clearAnimation();
						View[] slidingViews = {mainView.findCachedViewById(R.id.alertBanner),
								mainView.findCachedViewById(R.id.svPopupBox),
								mainView.findCachedViewById(R.id.ivTriangle)};
						// Each view slides to translationY 0 over 400 ms at constant speed. The
						// background and banner then fade to full opacity over the same time.
						for (View view : slidingViews) {
							view.animate().translationY(0.0F).setInterpolator(new LinearInterpolator())
									.setDuration(400L).start();
						}
						View[] fadingViews = {mainView.findCachedViewById(R.id.alertBanner),
								mainView.findCachedViewById(R.id.clPopupBackground)};
						for (View view : fadingViews) {
							view.animate().alpha(1.0F).setInterpolator(new LinearInterpolator()).setDuration(400L)
									.start();
						}
						// Hides the bottom text, both icons and the bottom title (8 is View.GONE),
						// leaving only the top text. Gravity 17 is Gravity.CENTER.
						mainView.findCachedViewById(R.id.tvBottomText).setVisibility(8);
						mainView.findCachedViewById(R.id.ivBottomIcon).setVisibility(8);
						mainView.findCachedViewById(R.id.ivTopIcon).setVisibility(8);
						mainView.findCachedViewById(R.id.tvBottomTitle).setVisibility(8);
						((TextView) mainView.findCachedViewById(R.id.tvTopText)).setGravity(17);
						// 0 is View.VISIBLE. The box is not in the fade list, so its alpha is set
						// straight to 1.
						mainView.findCachedViewById(R.id.clPopupBackground).setVisibility(0);
						mainView.findCachedViewById(R.id.svPopupBox).setVisibility(0);
						mainView.findCachedViewById(R.id.ivTriangle).setVisibility(0);
						mainView.findCachedViewById(R.id.svPopupBox).setAlpha(1.0F);
					}
				}
				return;
			}
			default:
				// Any action other than 0 takes the banner away.
				mainView.setSwipeEnabled(false);
				return;
		}
	}
}
