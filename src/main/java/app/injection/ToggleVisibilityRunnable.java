/*
 * Wraps a call to the presenter's toggleVisibility with a flag captured at construction, so the
 * call can be posted to run later.
 */
package app.injection;

public final class ToggleVisibilityRunnable implements Runnable {

	public final MainPresenter presenter;

	public final boolean visible;

	@Override
	public final void run() {
		presenter.toggleVisibility(visible);
	}

	public ToggleVisibilityRunnable(MainPresenter presenter, boolean visible) {
		this.presenter = presenter;
		this.visible = visible;
	}
}
