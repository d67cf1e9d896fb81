/*
 * Single-method listener; PendingResult.addListener calls reportFlags with the task's successful
 * result.
 */
package repository;

/**
 * Told once the remote configuration is in place, to report the feature flags it set; given the activation's result.
 */
public interface RepositoryCallback {
    void reportFlags(Object result);
}
