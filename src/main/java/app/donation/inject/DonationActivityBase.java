/*
 * Gives a subclass a Hilt activity component, created on first request, and a view-model factory
 * built from it. A listener added in the constructor triggers one injection when the context
 * becomes available.
 */
package app.donation.inject;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class DonationActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
	public final Object componentLock = new Object();
	public volatile ActivityComponentManager componentManager;
	public boolean injected = false;

	public DonationActivityBase() {
		addOnContextAvailableListener(new DonationContextListener(this));
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	/** Creates the component manager on first use and returns its generated component. */
	@Override
	public final Object generatedComponent() {
		// The second null check under the lock stops two callers that both saw null from building
		// two managers. Because the field is volatile, later calls can skip the lock once it is
		// set.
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
