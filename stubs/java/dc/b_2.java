// Stands in for the event encoding of datatransport's event store as R8 merged it into the app (minified dc.b; transport-runtime names it com.google.android.datatransport.Encoding, which it holds).
package dc;

import com.google.android.datatransport.Encoding;

public final class b_2 {
    public final Encoding encoding;

    public b_2(Encoding encoding) {
        this.encoding = encoding;
    }
}
