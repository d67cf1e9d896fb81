/*
 * Abstract activity-retained component type with no members of its own; it joins Hilt's activity
 * component builder entry point and retained lifecycle entry point onto one class.
 */
package app.bootstrap;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

import dagger.hilt.android.components.ActivityRetainedComponent;
import hiltinternal.ComponentMarker;

public abstract class ActivityEntryPoint implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ComponentMarker {
}
