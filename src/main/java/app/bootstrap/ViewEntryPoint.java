/*
 * Abstract view-model-level component type that exposes the view-model factories entry.
 */
package app.bootstrap;

import hiltinternal.ComponentMarker;
import hiltlifecycle.ViewModelFactoryProvider;

public abstract class ViewEntryPoint implements ViewModelFactoryProvider.FactoriesEntry, dagger.hilt.android.components.ViewModelComponent, ComponentMarker {
}
