// Stands in for the event store's encoding as one R8-merged copy names it (datatransport's Encoding is final, so it is held here).
package format;

import com.google.android.datatransport.Encoding;

public final class DataFormat {
    public final Encoding encoding;

    public DataFormat(Encoding encoding) {
        this.encoding = encoding;
    }
}
