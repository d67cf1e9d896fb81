// Stands in for the report encoder as R8 merged it into the app: hands on to the served firebase-encoders DataEncoder.
package encoders;

public final class DataEncoder {
    private final com.google.firebase.encoders.DataEncoder encoder;

    public DataEncoder(com.google.firebase.encoders.DataEncoder encoder) {
        this.encoder = encoder;
    }

    public String encode(Object value) {
        return encoder.encode(value);
    }
}
