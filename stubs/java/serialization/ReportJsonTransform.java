// Stands in for Crashlytics' report JSON transform as R8 merged it into the app (Crashlytics is not served): its JSON encoder, on the served firebase-encoders-json, and its parser interface.
package serialization;

import android.util.JsonReader;

import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

import encoders.DataEncoder;

public final class ReportJsonTransform {
    /**
     * Unlike Crashlytics' encoder, no configureWith registers the report's generated encoders
     * here.
     */
    public static final DataEncoder JSON_ENCODER = new DataEncoder(new JsonDataEncoderBuilder().ignoreNullValues(true).build());

    /** Reads one object of a report from JSON. */
    public interface ObjectParser {
        Object read(JsonReader jsonReader) throws IOException;
    }
}
