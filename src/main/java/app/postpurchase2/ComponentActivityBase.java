/*
 * Builds the activity's ActivityComponentManager lazily and ties injection to the first available
 * context. The constructor registers a ContextAvailableListener, and generatedComponent creates
 * the manager once under lock. The view model factory is the superclass one wrapped by
 * DefaultViewModelFactories.getActivityFactory.
 */
package app.postpurchase2;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injectionDone = false;

    public ComponentActivityBase() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Because the field is volatile, this unlocked check sees a manager that another thread
        // has already published. The recheck under lock stops two racing callers from each
        // creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
