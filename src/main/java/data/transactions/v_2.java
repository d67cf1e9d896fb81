/*
 * Static helper that cannot be instantiated; its one method passes any given Throwable straight to
 * ExceptionAnalyzer.execute.
 */
package data.transactions;

import com.facebook.internal.instrument.ExceptionAnalyzer;

/**
 * Hands a caught crash to the Facebook SDK's exception analyzer (minified name).
 */
public final class v_2 {
    private v_2() {
    }

    public static void a(Throwable throwable) {
        ExceptionAnalyzer.execute(throwable);
    }
}
