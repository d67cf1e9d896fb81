/*
 * Base activity that builds its Hilt activity component on first request and triggers injection
 * once a context is available. The constructor registers a context listener that calls
 * generatedComponent, and the default view-model factory is wrapped by ViewModelFactories for this
 * activity.
 */
package app.access.signup;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import hiltlifecycle.ViewModelFactories;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by SignUpOptionsContextListener so that injection runs at most once per instance.
     */
    public boolean injected = false;

    public HiltBaseActivity() {
        super();
        this.addOnContextAvailableListener(new SignUpOptionsContextListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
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
