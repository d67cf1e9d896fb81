package app.bootstrap;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import hiltinternal.ComponentMarker;

/**
 * Exposes MainApplication injection and the retained-component builder as one entry point.
 */
public abstract class ServiceEntryPoint implements ApplicationInjector, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, ComponentMarker {
}
