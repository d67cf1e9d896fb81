// Stands in for datatransport's priority mapping as R8 merged it into the app: hands on to the served PriorityMapping.
package mapping;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.util.PriorityMapping;

public final class ValueMapping {
    private ValueMapping() {
    }

    /** The priority stored as the given number. */
    public static Priority fromInt(int value) {
        return PriorityMapping.valueOf(value);
    }
}
