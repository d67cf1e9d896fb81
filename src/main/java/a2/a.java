/*
 * Static helper, never instantiated, that asks androidx Trace whether tracing is enabled.
 */
package a2;

import androidx.tracing.Trace;

/** The tracing helper under its minified name: {@link #a} tells whether tracing is on. */
public final class a {
    private a() {
    }

    public static boolean a() {
        return Trace.isEnabled();
    }
}
