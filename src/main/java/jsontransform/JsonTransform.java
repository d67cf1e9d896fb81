/*
 * Recursive reader from JSON to plain objects. parse wraps read's checked IOException in an
 * unchecked one, and read walks one value, descending into objects and arrays until each one is
 * closed.
 */
package jsontransform;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON values from a stream into plain objects: maps, lists, strings, numbers, booleans and
 * null.
 */
public final class JsonTransform {
    private JsonTransform() {
    }

    /** Reads one JSON value from a reader. */
    public interface ObjectParser {
        Object readJson(JsonReader jsonReader) throws IOException;
    }

    /**
     * The next value of the reader; whole numbers become Long, others Double. A read error is
     * thrown as IllegalStateException.
     */
    public static Object parse(JsonReader reader) {
        try {
            return read(reader);
        } catch (IOException e) {
            // Keeps the original IOException as the cause, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static Object read(JsonReader reader) throws IOException {
        // peek does not consume the token, so each branch reads its own token.
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                // LinkedHashMap keeps member order; a repeated name keeps its first slot but takes
                // the last value.
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(read(reader));
                }
                reader.endArray();
                return list;
            }
            case STRING:
                return reader.nextString();
            case NUMBER: {
                String text = reader.nextString();
                // Example: 42 gives Long 42, while 4.2, 1e3 or a value past Long's range fails
                // parseLong and becomes a Double.
                try {
                    return Long.parseLong(text);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(text);
                }
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            // Reached only for tokens that cannot start a value, such as END_ARRAY or
            // END_DOCUMENT; parse turns the resulting IOException into IllegalStateException.
            default:
                throw new IOException("Unexpected JSON token " + reader.peek());
        }
    }
}
