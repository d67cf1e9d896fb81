/*
 * Acts on a view when run. Code 0 hides the view (View.GONE), and any other code passes it to
 * PopupAnimationUtils.slideViewUp.
 */
package app.injection;

import android.view.View;

import j8.PopupAnimationUtils;

public final class ViewActionRunnable implements Runnable {

	public final View view;

	public final int action;

	public ViewActionRunnable(View view, int action) {
		this.action = action;
		this.view = view;
	}

	@Override
	public final void run() {
		switch (this.action) {
			case 0:
				this.view.setVisibility(8);
				return;
			default:
				PopupAnimationUtils.slideViewUp(this.view);
				return;
		}
	}
}
