/*
 * Lets Java callers set a debounced click listener by passing view and action on to
 * ViewClicksKt.setDebouncedClickListener.
 */
package hd;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.debounce.ViewClicksKt;

/** The debounced click helpers under their minified name: {@link #k} sets a debounced click listener. */
public final class b_2 {
    private b_2() {
    }

    public static void k(View view, Function1<? super View, Unit> action) {
        ViewClicksKt.setDebouncedClickListener(view, action);
    }
}
