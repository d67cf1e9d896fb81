/*
 * A Hilt base activity that builds its component lazily, only once, and then uses it both to
 * inject the screen and to make view models.
 */
package checkout;

import androidx.lifecycle.ViewModelProvider;

import com.app.tgtg.activities.itemview.ItemViewActivity;

import base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The item screen's injected base: its component comes from the app's graph, which injects the
 * screen once its context exists and builds its view models (and those of the sheets it shows).
 */
public abstract class ItemViewActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Volatile, so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    @SuppressWarnings("unchecked")
    public ItemViewActivityBase() {
        // Injection waits for the context, so injected fields are not ready in the constructor.
        // The injected flag stops a later context event from injecting again.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((CheckoutActivityInjector<ItemViewActivity>) generatedComponent()).injectItemViewActivity((ItemViewActivity) this);
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The activity factory wraps the superclass factory, which it is given as the fallback for
        // view models the graph does not supply.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The field is checked once without the lock and again while holding it, so two threads
        // racing here create only one manager.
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
