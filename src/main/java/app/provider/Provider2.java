/*
 * Each call is meant to yield a fresh state; the result is typed as Object, so callers cast it.
 */
package app.provider;

/** Gives a new state object for one run. */
public interface Provider2 {
    Object createState();
}
