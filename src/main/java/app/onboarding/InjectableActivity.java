/*
 * Builds a component manager lazily, once per activity, and exposes its result through i(). The
 * listener registered in the constructor uses that result to inject the activity when its context
 * first becomes available.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

/**
 * Abstract activity for dependency injection.
 */
public abstract class InjectableActivity extends base.BaseActivity implements ok.b_2 {
    public final Object componentLock = new Object();

    public volatile dagger.hilt.android.internal.managers.a componentManager;

    /**
     * OnboardingContextListener sets this flag before it injects, so injection runs at most once.
     */
    public boolean injected = false;

    public InjectableActivity() {
        // Registering the listener in the constructor puts it in place before the context becomes
        // available.
        this.addOnContextAvailableListener(new OnboardingContextListener(this));
    }

    /** Dark status bar icons, for the light screen under them. */
    public void setupWindow() {
        androidx.core.view.WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(true);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return mk.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object i() {
        // Double-checked locking: componentManager is volatile, so after the first build the outer
        // check skips the lock, and the inner check stops two threads from both building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return this.componentManager.i();
    }
}
