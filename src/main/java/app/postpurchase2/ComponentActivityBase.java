package app.postpurchase2;

import androidx.lifecycle.h0_2;

import base.BaseActivity;

import ok.b_2;

public abstract class ComponentActivityBase extends BaseActivity implements b_2 {
    public volatile dagger.hilt.android.internal.managers.a componentManager;
    public final Object lock = new Object();
    public boolean injectionDone = false;

    public ComponentActivityBase() {
        // Registered in the constructor, so the listener is in place before any context becomes
        // available.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public h0_2.b_2 getDefaultViewModelProviderFactory() {
        return mk.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object i() {
        // Double-checked locking. The volatile field makes the unlocked read see a fully built
        // manager, and the lock ensures only one manager is created.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return this.componentManager.i();
    }
}
