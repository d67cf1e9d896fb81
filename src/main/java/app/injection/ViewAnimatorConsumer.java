/*
 * Consumer that ignores its argument and acts on the stored view. Code 0 hides the view
 * (View.GONE), and any other code sets its background to the star_selected drawable.
 */
package app.injection;

import androidx.core.util.Consumer;

import android.view.View;

import com.app.tgtg.R;

public final class ViewAnimatorConsumer implements Consumer {

	public final View view;

	public final int action;

	public ViewAnimatorConsumer(View view, int action) {
		this.action = action;
		this.view = view;
	}

	@Override
	public final void accept(Object obj) {
		switch (this.action) {
			case 0:
				this.view.setVisibility(8);
				return;
			default:
				this.view.setBackgroundResource(R.drawable.star_selected);
				return;
		}
	}
}
