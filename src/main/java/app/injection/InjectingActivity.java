/*
 * Base activity that sets up Hilt injection. The constructor registers a listener that injects
 * once a context exists. generatedComponent lazily builds a single component manager and returns
 * that manager's component for the injection.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import base.BaseActivity;

public abstract class InjectingActivity extends BaseActivity implements GeneratedComponentManager {
	/**
	 * volatile, so a thread that reads the field outside the lock sees a fully constructed
	 * manager.
	 */
	public volatile ActivityComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * Set by the inject listener so that injection happens only once.
	 */
	public boolean injected = false;

	public InjectingActivity() {
		this.addOnContextAvailableListener(new ActivityInjectListener(this));
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return mk.a.a(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent() {
		// lazily create the component manager once, guarded by double-checked locking
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

}
