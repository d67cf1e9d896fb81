// Stands in for a JSON report transform as R8 merged it into the app (minified dh.b; no served library has it): reads one JSON value.
package dh;

import android.util.JsonReader;

import json.JsonParser;

public final class b_2 {
    /** Reads one object from a JSON reader. */
    public interface a {
        Object b(JsonReader jsonReader);
    }

    /** Reads the next JSON value: objects as maps, arrays as lists, then strings, numbers, booleans, null. */
    public static Object a(JsonReader jsonReader) {
        return JsonParser.parse(jsonReader);
    }
}
