/*
 * Declares an empty interface that carries no methods or constants.
 */
package app.bind;

public interface Marker {
}
