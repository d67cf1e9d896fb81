package app.crypto;

import atd.encoding.Base64Codec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An arbitrary base 64 encoded set of bytes.
 *
 */
public class EncodedData {
    /**
     * One codec instance is shared by every instance and subclass.
     */
    private static final Base64Codec codec = Base64Codec.instance();

    private final byte[] data;

    /**
     * Creates an EncodedData from a set of bytes.
     *
     * @param data A set of bytes.
     */
    public EncodedData(byte[] data) {
        // The input is copied so later changes by the caller do not alter this object.
        this.data = data.clone();
    }

    /**
     * Creates an EncodedData from a base 64 encoded string.
     *
     * @param encoded A base-64 encoded string.
     */
    public EncodedData(String encoded) {
        // The stored bytes are the decoded value; encode re-encodes them and may differ in form
        // from the original string.
        data = getCodec().decode(encoded);
    }

    public final Base64Codec getCodec() {
        return codec;
    }

    /**
     * Gets the bytes represented by this object.
     *
     * @return The bytes represented by this object.
     */
    public final byte[] getData() {
        // Returns a copy so the stored bytes cannot be changed through the result.
        return data.clone();
    }

    /**
     * Gets a base-64 encoded string which represents this object.
     *
     * @return A base-64 encoded string which represents this object.
     */
    public final String encode() {
        return getCodec().encode(data);
    }

    /**
     * Gets the JSON representation of this object.
     *
     * @return The JSON representation of this object.
     * @throws JSONException If this object does not represent JSON.
     */
    public final JSONObject toJson() throws JSONException {
        // The bytes are read as text in the codec's charset and must form a JSON object.
        return new JSONObject(new String(getData(), getCodec().charset()));
    }
}
