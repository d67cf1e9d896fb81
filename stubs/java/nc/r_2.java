// Stands in for datatransport's SQLiteEventStore internals as R8 merged them into the app (minified nc.r; its Function interface is package-private in transport-runtime 3.0.0).
package nc;

public final class r_2 {
    /** The encoding of the events the store keeps. */
    public static final dc.b_2 f = new dc.b_2(persistence.EventStore.ENCODING);

    /** A step of a store query: one value in, one out. */
    public interface b_2 {
        Object a(Object obj);
    }
}
