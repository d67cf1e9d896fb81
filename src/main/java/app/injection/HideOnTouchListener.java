/*
 * A single shared, stateless touch listener. On any touch event it performs a click on the touched
 * view and then hides the view (View.GONE).
 */
package app.injection;

import android.view.MotionEvent;
import android.view.View;

public final class HideOnTouchListener implements View.OnTouchListener {
	public static final HideOnTouchListener INSTANCE = new HideOnTouchListener();

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		view.performClick();
		view.setVisibility(8);
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
