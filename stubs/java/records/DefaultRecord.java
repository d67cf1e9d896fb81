// Stands in for datatransport's AutoValue TransportContext as R8 merged it into the app.
package records;

import com.google.android.datatransport.Priority;

public final class DefaultRecord extends Record {
    public final String name;
    public final Priority value;
    public final byte[] extras;

    DefaultRecord(String name, Priority value, byte[] extras) {
        this.name = name;
        this.value = value;
        this.extras = extras;
    }

    public static final class Builder extends Record.Builder {
        public String name;
        public Priority value;
        /**
         * Has no setter, unlike TransportContext.Builder's setExtras; only direct assignment fills
         * it.
         */
        public byte[] extras;

        @Override
        public Record.Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }

        @Override
        public Record.Builder setValue(Priority value) {
            if (value == null) {
                throw new NullPointerException("Null value");
            }
            this.value = value;
            return this;
        }

        @Override
        public Record build() {
            if (name == null || value == null) {
                throw new IllegalStateException("Missing required properties:" + (name == null ? " name" : "") + (value == null ? " value" : ""));
            }
            return new DefaultRecord(name, value, extras);
        }
    }
}
