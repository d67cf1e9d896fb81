// Stands in for the event encoding of datatransport's event store as R8 merged it into the app (minified dc.b; transport-runtime names it com.google.android.datatransport.Encoding).
package dc;

public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
