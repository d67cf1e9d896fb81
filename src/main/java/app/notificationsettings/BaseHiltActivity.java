/*
 * Abstract activity base for dependency injection. It registers an inject listener at
 * construction, so injection runs once a context is available. It also creates its
 * ActivityComponentManager lazily, on the first generatedComponent call. The default ViewModel
 * factory is wrapped by ViewModelFactories around the superclass default.
 */
package app.notificationsettings;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import hiltlifecycle.ViewModelFactories;
import base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseHiltActivity extends BaseActivity
        implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked null test in generatedComponent sees a fully built manager
     * from any thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by the inject listener so injection happens only once per instance.
     */
    public boolean injected = false;

    public BaseHiltActivity() {
        addOnContextAvailableListener(new NotificationSettingsInjectListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips the lock after creation, and the locked
        // test stops two threads from each building a manager.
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
