/*
 * Static bridge to Kotlin's toList for Java callers.
 */
package il;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's collection helpers under their minified name: {@link #a0} is toList. */
public final class p_2 {
    private p_2() {
    }

    /**
     * An empty iterable yields an empty list.
     */
    public static <T> List<T> a0(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }
}
