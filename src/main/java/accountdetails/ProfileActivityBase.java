package accountdetails;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import hiltlifecycle.ViewModelFactories;

/**
 * The profile screen's Hilt base: its component injects it once its context is there, and its
 * view models come from the component's view model factory.
 */
public abstract class ProfileActivityBase extends BaseActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @SuppressWarnings("unchecked")
    public ProfileActivityBase() {
        addOnContextAvailableListener(context -> {
            if (injected) return;
            injected = true;
            ((AccountDetailsActivityInjector<Object>) generatedComponent()).injectProfileActivity(this);
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new ActivityComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }
}
