/*
 * Compares through Objects.equals: two nulls are equal, while a single null never matches.
 */
package atd.util;

import java.util.Objects;

public final class NullSafeEquals {
    private NullSafeEquals() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
