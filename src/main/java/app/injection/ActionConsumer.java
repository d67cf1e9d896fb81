/*
 * Runs one of five unrelated UI reactions when the consumer is called, chosen by the action code
 * fixed at construction. Each case casts the target to the type that case expects, so the target
 * and the action must be paired correctly or accept throws ClassCastException.
 */
package app.injection;

import androidx.core.util.Consumer;

import com.app.tgtg.R;
import com.app.tgtg.customview.LocationpickerOverlayGoogle;

import app.postpurchase.EmailPromptView;

import app.discover.rating.BucketViewHolder;

import com.app.tgtg.activities.tabdiscover.model.DiscoverItem;

import app.browse.map.BrowseMapGoogle;

public final class ActionConsumer implements Consumer {

	public final Object target;

	public final int action;

	public ActionConsumer(Object target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void accept(Object obj) {
		// Codes 0 to 3 each pick a case. Any other value, negative ones included, falls to the
		// default, which treats the target as a LocationpickerOverlayGoogle and clears its
		// isAnimating flag.
		switch (this.action) {
			case 0:
				((MainView2) this.target).findCachedViewById(R.id.clPopupBackground).setVisibility(8);
				return;
			case 1:
				((BrowseMapGoogle) this.target).getViewModel().isMapAnimating().setValue(Boolean.FALSE);
				return;
			case 2:
				((EmailPromptView) this.target).binding.errorView.setVisibility(8);
				return;
			case 3: {
				BucketViewHolder holder = (BucketViewHolder) this.target;
				// Only case 3 uses the accepted value, and it must be a DiscoverItem. If the
				// holder has no click listener, the item is dropped.
				DiscoverItem item = (DiscoverItem) obj;
				Consumer<DiscoverItem> listener = holder.getItemClickListener();
				if (listener != null) {
					listener.accept(item);
				}
				return;
			}
			default:
				((LocationpickerOverlayGoogle) this.target).isAnimating = false;
				return;
		}
	}
}
