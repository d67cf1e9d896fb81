/*
 * Base activity that wires dependency injection through Hilt. The constructor registers an
 * InjectionListener, which injects once the context is available. generatedComponent() lazily
 * builds the ActivityComponentManager that supplies the component. The default ViewModel factory
 * is wrapped by Hilt's activity factory.
 */
package recommendation;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedComponentActivity extends BaseActivity implements GeneratedComponentManager
{

  public GeneratedComponentActivity() {
    super();
    // The listener is registered in the constructor, so it is in place before the activity's
    // context becomes available.
    addOnContextAvailableListener(new InjectionListener(this));
  }


  /**
   * Every call returns the component from the same manager once the manager exists.
   */
  @Override
  public final Object generatedComponent() {
    // Lazily create the component manager with double-checked locking
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = new ActivityComponentManager(this);
        }
      }
    }
    return component.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * It is volatile so that the unlocked first null check sees a fully constructed manager.
   */
  public volatile ActivityComponentManager component;

  public final Object componentLock = new Object();


  /**
   * InjectionListener sets this to true before injecting.
   */
  public boolean injected = false;
}
