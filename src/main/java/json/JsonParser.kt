/*
 * Recursively turns the value at a JsonReader's cursor into ordered maps, lists and scalars.
 * JsonObjectReader only delegates here.
 */
package json

import android.util.JsonReader
import android.util.JsonToken
import java.io.IOException

/** A JSON object as read: member names to values, in the order they came. */
class JsonMap : LinkedHashMap<String, Any?>()

/** A JSON array as read. */
class JsonList : ArrayList<Any?>()

/**
 * Reads one JSON value from a [JsonReader]: objects as [JsonMap], arrays as [JsonList], strings,
 * numbers (Long when whole, else Double), booleans and null.
 */
object JsonParser {
    fun interface ObjectReader {
        @Throws(IOException::class)
        fun read(reader: JsonReader): Any?
    }

    /**
     * Consumes exactly one whole value. Strings fall to the last branch, where any other token,
     * such as an end marker, makes nextString throw.
     */
    @JvmStatic
    fun parse(reader: JsonReader): Any? = when (reader.peek()) {
        JsonToken.BEGIN_OBJECT -> JsonMap().also { map ->
            reader.beginObject()
            // A repeated name replaces the earlier value but keeps its first position, as
            // LinkedHashMap does.
            while (reader.hasNext()) map[reader.nextName()] = parse(reader)
            reader.endObject()
        }
        JsonToken.BEGIN_ARRAY -> JsonList().also { list ->
            reader.beginArray()
            while (reader.hasNext()) list += parse(reader)
            reader.endArray()
        }
        // Example: 10 becomes 10L, while 1.5 and 1e3 become Doubles, and a whole number beyond
        // Long's range falls back to Double.
        JsonToken.NUMBER -> reader.nextString().let { it.toLongOrNull() ?: it.toDouble() }
        JsonToken.BOOLEAN -> reader.nextBoolean()
        JsonToken.NULL -> reader.nextNull().let { null }
        else -> reader.nextString()
    }
}

/** The same reader for the callers that name it so. */
object JsonObjectReader {
    fun interface ValueParser {
        @Throws(IOException::class)
        fun parse(reader: JsonReader): Any?
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readValue(reader: JsonReader): Any? = JsonParser.parse(reader)
}
