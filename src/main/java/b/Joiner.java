/*
 * Concatenates the parts in order with no separator, and a null part appears as "null".
 */
package b;

/** Joins message parts into one string. */
public final class Joiner {

    private Joiner() {
    }

    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
