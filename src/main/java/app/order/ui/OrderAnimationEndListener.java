/*
 * Animation-end callback for an order activity. Kind 0 removes the tooltip and any other kind
 * removes the dim overlay, both by setting GONE, so the view stops taking layout space and
 * touches.
 */
package app.order.ui;

import android.animation.Animator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;

import androidx.core.util.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class OrderAnimationEndListener implements Consumer {
	public final int kind;
	public final OrderActivity activity;

	public OrderAnimationEndListener(OrderActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void accept(Object obj) {
		// kind is chosen at construction. Any value other than 0 hides the dim view, so an
		// unexpected kind is not rejected.
		switch(kind) {
			case 0:
				hideTooltip(activity, (Animator)obj);
				break;
			default:
				hideDimView(activity, (Animator)obj);
				break;
		}
	}

	private static final void hideTooltip(OrderActivity this$0, Animator it) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		((LinearLayout) this$0.findCachedView(R.id.tooltip)).setVisibility(8);
	}
	private static final void hideDimView(OrderActivity this$0, Animator it) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		((ImageView) this$0.findCachedView(R.id.dimView)).setVisibility(8);
	}
}
