/*
 * Forwards to RxJava's check. Any throwable it does not treat as fatal returns normally, so the
 * caller can still handle it.
 */
package data.transactions;

import io.reactivex.exceptions.Exceptions;

/**
 * Rethrows errors that must never be swallowed (virtual machine errors and the like).
 */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void throwIfFatal(Throwable throwable) {
        Exceptions.throwIfFatal(throwable);
    }
}
