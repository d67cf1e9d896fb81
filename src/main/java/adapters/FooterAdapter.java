/*
 * Contract for footer adapters: implementers supply g(), and update() simply delegates to it.
 */
package adapters;

/**
 * The adapter of a list's footer row (the spinner shown while the next page loads). update()
 * empties it once a page has arrived.
 */
public interface FooterAdapter {

    /** Removes every row of this adapter. */
    void g();

    default void update() {
        g();
    }
}
