// Stands in for datatransport's SQLiteEventStore internals as R8 merged them into the app (its query Function is package-private in transport-runtime 3.0.0; the encoding is the served Encoding).
package persistence;

import com.google.android.datatransport.Encoding;

import format.DataFormat;

public final class EventStore {
    /** The encoding of the events the store keeps. */
    public static final Encoding ENCODING = Encoding.of("proto");
    public static final DataFormat DEFAULT_FORMAT = new DataFormat(ENCODING);

    /** A step of a store query: one value in (a cursor, a list, a failure), one out. */
    public interface Function<T, U> {
        U apply(T t);
    }

    /** The same step, as other callers name it. */
    public interface Transform<T, U> extends Function<T, U> {
    }
}
