/*
 * Forwards to Kotlin's addSuppressed, which adds exception to the suppressed list of cause.
 */
package data.transactions;

/**
 * Attaches an exception to another as suppressed.
 */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    public static void addSuppressed(Throwable cause, Throwable exception) {
        kotlin.ExceptionsKt.addSuppressed(cause, exception);
    }
}
