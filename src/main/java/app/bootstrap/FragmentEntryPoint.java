package app.bootstrap;

import welrinia.WelriNiaInjector;
import hiltinternal.ComponentMarker;
import hiltlifecycle.ViewModelFactories;
import app.injection2.FragmentComponent;
import app.checkout.listeners.BottomSheetInjector;
import orders.OrderDetailsFragmentInjector;
import orders.OrderSheetInjector;
import orders.OrdersFragmentInjector;
import storelist.StoreListFragmentInjector;

/**
 * Collects the fragment injectors and the fragment ViewModel factory entry.
 */
public abstract class FragmentEntryPoint implements FragmentComponent, onboarding.FragmentInjector, listeners.FragmentInjector, BottomSheetInjector, app.morestuff.FragmentInjector, StoreListFragmentInjector, OrdersFragmentInjector, OrderDetailsFragmentInjector, OrderSheetInjector, callbacks.FragmentInjector, WelriNiaInjector, ViewModelFactories.FragmentFactoryEntry, dagger.hilt.android.components.FragmentComponent, ComponentMarker {
}
