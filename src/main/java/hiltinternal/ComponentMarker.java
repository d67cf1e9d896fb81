package hiltinternal;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Marks the app's generated component classes, as Hilt's GeneratedComponent does.
 */
public interface ComponentMarker extends GeneratedComponent {
}
