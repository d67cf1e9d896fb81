/*
 * Returns a new mutable builder seeded with the first part; it adds no separators, and a null
 * first part throws NullPointerException.
 */
package util;

/** Joins the parts of a multi-part text in order. */
public final class MultipartHeaders {
    private MultipartHeaders() {
    }

    /** Starts a text with its first part; append the rest to the builder returned. */
    public static StringBuilder begin(String firstPart) {
        return new StringBuilder(firstPart);
    }
}
