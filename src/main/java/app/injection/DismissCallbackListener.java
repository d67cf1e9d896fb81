/*
 * Adapts a Kotlin no-argument function to PopupWindow's dismiss listener, calling it each time the
 * popup is dismissed.
 */
package app.injection;

import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;

public final class DismissCallbackListener implements PopupWindow.OnDismissListener {

	public final MainView2 mainView;

	public final Function0 onDismiss;

	@Override
	public final void onDismiss() {
		onDismiss.invoke();
	}

	public DismissCallbackListener(MainView2 mainView, Function0 onDismiss) {
		this.mainView = mainView;
		this.onDismiss = onDismiss;
	}
}
