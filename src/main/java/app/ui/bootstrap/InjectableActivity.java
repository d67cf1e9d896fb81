/*
 * Base activity that supplies a lazily built dependency component and a component-aware view model
 * factory; injection itself is started by a listener registered in the constructor.
 */
package app.ui.bootstrap;

import base.BaseActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import hiltlifecycle.ViewModelFactories;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registering here, before any context exists, lets injection run as soon as the context
        // becomes available.
        addOnContextAvailableListener(new SplashInjectionListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // A volatile field plus a second check under the lock ensure only one manager is created
        // even under concurrent first calls.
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
