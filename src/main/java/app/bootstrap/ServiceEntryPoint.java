/*
 * Abstract singleton-level component type that adds application injection and the
 * activity-retained component builder entry point.
 */
package app.bootstrap;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import hiltinternal.ComponentMarker;

public abstract class ServiceEntryPoint implements ApplicationInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ComponentMarker {
}
