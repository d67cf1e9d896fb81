/*
 * Abstract fragment-level component type with no members of its own. It joins fragment injector
 * interfaces from several feature packages with the fragment view-model factory entry. A
 * fragment's component can then be cast to the injector that fragment needs.
 */
package app.bootstrap;

import welrinia.WelriNiaInjector;
import hiltinternal.ComponentMarker;
import hiltlifecycle.ViewModelFactories;
import app.injection2.FragmentComponent;
import app.checkout.listeners.BottomSheetInjector;

public abstract class FragmentEntryPoint implements FragmentComponent, app.onboarding.FragmentInjector, app.checkout.listeners.FragmentInjector, BottomSheetInjector, app.morestuff.FragmentInjector, app.browse.FragmentInjector, app.browse.map.FragmentInjector, app.browse.map.MapFragmentInjector, app.browse.map.ListFragmentInjector, app.callbacks.FragmentInjector, WelriNiaInjector<welrinia.WelriNiaFragment>, ViewModelFactories.FragmentFactoryEntry, dagger.hilt.android.components.FragmentComponent, ComponentMarker {
}
