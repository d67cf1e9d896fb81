/*
 * A holder that cannot be instantiated, whose one nested interface is the entry point Hilt's view
 * model factory reads from the view model component.
 */
package hiltlifecycle;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Gives Hilt's view model factory the map of view model providers of a view model component.
 */
public final class ViewModelFactoryProvider {
    private ViewModelFactoryProvider() {
    }

    /** Implemented by the view model component. */
    public interface FactoriesEntry extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    }
}
