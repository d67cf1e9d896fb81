// Stands in for datatransport's TransportContext as R8 merged it into the app (a backend name, a priority and optional extras); its AutoValue builder's fields are not public in transport-runtime 3.0.0.
package records;

import com.google.android.datatransport.Priority;

public abstract class Record {
    /**
     * No default priority, unlike TransportContext.builder(), which presets Priority.DEFAULT.
     */
    public static Builder builder() {
        return new DefaultRecord.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setName(String name);

        public abstract Builder setValue(Priority value);

        public abstract Record build();
    }
}
