/*
 * Callback interface; its implementations are what LifecycleListener's start and stop receive.
 */
package lifecycle;

/** Hears when the lifecycle it joined starts. */
public interface Lifecycle {
    void onStart();
}
