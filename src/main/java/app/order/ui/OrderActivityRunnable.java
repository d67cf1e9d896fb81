/*
 * Runs one of two deferred UI steps on an order activity. Kind 0 hides its bottom sheet; any other
 * kind fades in the tap-to-collect view and fades out the dim overlay.
 */
package app.order.ui;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.auth.AnimatorCallbacks;
import kotlin.jvm.internal.Intrinsics;
import locationpicker.StoreChangeListener;

public final class OrderActivityRunnable implements Runnable {
	public final int kind;
	public final OrderActivity activity;

	public OrderActivityRunnable(OrderActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				hideBottomSheet(activity);
				break;
			default:
				showTapToCollect(activity);
				break;
		}
	}

	/**
	 * bottomsheetBehavior must be set before this runs; if it is null, an
	 * UninitializedPropertyAccessException is thrown.
	 */
	private static final void hideBottomSheet(OrderActivity this$0) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		BottomSheetBehavior<View> behavior = this$0.bottomsheetBehavior;
		if (behavior == null) {
			Intrinsics.throwUninitializedPropertyAccessException("bottomsheetBehavior");
			throw null;
		}
		// setState(STATE_HIDDEN) is only honored on a hideable behavior, so hideable must be
		// enabled before the state change.
		behavior.setHideable(true);

		BottomSheetBehavior<View> behavior2 = this$0.bottomsheetBehavior;
		if (behavior2 != null) {
			behavior2.setState(BottomSheetBehavior.STATE_HIDDEN);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("bottomsheetBehavior");
			throw null;
		}
	}

	private static final void showTapToCollect(OrderActivity this$0) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");

		LinearLayout tapToCollectView = (LinearLayout) this$0.findCachedView(R.id.tapToCollectView);
		// Starting at alpha 0 before making the view VISIBLE keeps it from flashing at full
		// opacity; it then fades in over 250 ms.
		tapToCollectView.setAlpha(0.0f);
		tapToCollectView.setVisibility(0);
		tapToCollectView.animate().alpha(1.0f).setDuration(250L).start();

		ImageView imageView = (ImageView) this$0.findCachedView(R.id.dimView);
		// The dim view fades out over 150 ms, faster than the 250 ms fade-in, and its listener
		// carries a StoreChangeListener as end callback.
		ViewPropertyAnimator animator = imageView.animate().alpha(0.0f).setDuration(150L);
		AnimatorCallbacks callbacks = new AnimatorCallbacks(null, null, null, null, 15);
		callbacks.endCallback = new StoreChangeListener(this$0, 3);
		animator.setListener(callbacks).start();
	}
}
