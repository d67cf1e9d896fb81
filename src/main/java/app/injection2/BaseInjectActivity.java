/*
 * Base activity that creates its Hilt component lazily and injects itself once its context becomes
 * available, through a listener registered in the constructor.
 */
package app.injection2;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import hiltlifecycle.ViewModelFactories;

public abstract class BaseInjectActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Being volatile, together with the lock below, lets generatedComponent create the manager at
     * most once across threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * LandingContextListener sets this before it injects, so a second context callback does not
     * inject again.
     */
    public boolean injected = false;

    public BaseInjectActivity(){
        super();
        addOnContextAvailableListener(new LandingContextListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models can be created.
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

}
