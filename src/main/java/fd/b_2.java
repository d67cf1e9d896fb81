/*
 * Forwards state checks unchanged to Hilt's Preconditions.checkState, which throws
 * IllegalStateException when expression is false.
 */
package fd;

import dagger.hilt.internal.Preconditions;

/** Hilt's Preconditions under its minified name. */
public final class b_2 {
    private b_2() {
    }

    public static void o(boolean expression, String errorMessage, Object... args) {
        Preconditions.checkState(expression, errorMessage, args);
    }
}
