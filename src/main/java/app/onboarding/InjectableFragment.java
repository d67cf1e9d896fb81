/*
 * Gives a fragment a wrapped context and a lazily built component manager, and injects the
 * fragment once on attach. The wrapper is created on the first attach or context request and then
 * kept, so getContext and onAttach(Activity) both work with that same wrapper. i() builds the
 * manager once under componentLock and returns its i() result, which inject casts to
 * FragmentInjector.
 */
package app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableFragment extends Fragment implements ok.b_2 {

    /**
     * Created once by ensureContextWrapper and never cleared in this class.
     */
    public ContextWrapper contextWrapper;

    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public boolean injected = false;

    public InjectableFragment(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public Context getContext() {
        // Returns null only while both the parent context and the wrapper are missing. Once a
        // wrapper exists it is returned, even after the parent context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return mk.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.getContext();
            // Wraps the current parent context with this fragment. A later attach with another
            // context keeps the first wrapper.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
        }
    }

    @Override
    public final Object i() {
        // Double-checked locking on the volatile field builds the manager at most once, even if
        // two threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }

        return componentManager.i();
    }

    public void inject() {
        // Guarded by injected, so the two onAttach overloads together inject once. The cast
        // requires this object to be an OnboardingFragment.
        if (!injected) {
            injected = true;
            ((FragmentInjector) i()).injectFragment((OnboardingFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        // In androidx, super.onAttach(Context) calls onAttach(Activity) when the host has an
        // activity, so that overload's check and inject() run first. The calls that follow here
        // then find injected already set.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater is built from a wrapper made from the parent's inflater and this
        // fragment.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The condition holds when no wrapper exists yet, or when f_2.b of the wrapper gives back
        // this same activity; it is passed to fd.b_2.o together with the message.
        fd.b_2.o(contextWrapper == null
                        || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        inject();
    }
}
