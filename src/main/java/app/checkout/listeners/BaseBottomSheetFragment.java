/*
 * Gives a bottom-sheet dialog fragment a Dagger Hilt component by wrapping its host context in a
 * component-aware ContextWrapper, building a FragmentComponentManager lazily, and injecting
 * dependencies once during attach. getContext, onGetLayoutInflater and both onAttach overloads go
 * through the same wrapper, so context lookups and inflated views see the component. The injector
 * receives this instance cast to PaymentFragment, so the concrete fragment must be one.
 */
package app.checkout.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements ok.b_2 {
    /**
     * Built once by initContextWrapper from the host context and reused afterwards; stays null
     * until the fragment first has a host context.
     */
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * Volatile so the double-checked lazy creation in i() publishes a fully built manager to other
     * threads, while componentLock serialises the creation itself.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before injecting, so when both onAttach overloads run inject, the second call does
     * nothing.
     */
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Before attach both are null and this returns null; once either exists, the wrapper is
        // created if needed and returned instead of the raw host context.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        this.initContextWrapper();
        return (Context)this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return mk.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object i() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.componentContext == null) {
            final Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((BottomSheetInjector)this.i()).injectBottomSheet((PaymentFragment)this);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is rebuilt over a component wrapper so views inflated by this fragment can
        // reach its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // A wrapper left from an earlier attach must belong to the same activity; reattaching to a
        // different activity fails this state check with the given message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }
}
