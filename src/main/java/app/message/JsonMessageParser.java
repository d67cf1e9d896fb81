/*
 * Shared helpers that read typed values from a JSON object and turn malformed input into
 * ProtocolException with an ErrorCode. Required readers let org.json's JSONException escape for a
 * missing key; callers catch it and map it to DATA_ELEMENT_MISSING. Optional readers return null
 * for an absent key. Every string reader rejects a present but empty string, using
 * DATA_ELEMENT_MISSING for required values and DATA_ELEMENT_INVALID_FORMAT for optional ones. The
 * constructors keep no state; each reader works on the object it is passed.
 */
package app.message;

import android.net.Uri;
import android.os.Parcel;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import atd.exception.ProtocolException;
import atd.protocol.ErrorCode;
import atd.strings.StringDecoder;

@SuppressWarnings({"WeakerAccess", "unused"})
class JsonMessageParser {

    public JsonMessageParser(final JSONObject data) {
    }

    public int readInt(final JSONObject data, final String key)
            throws ProtocolException, JSONException {
        try {
            // A NumberFormatException here is rethrown as a ProtocolException naming the key. A
            // JSONException is left to the caller.
            return data.getInt(key);
        } catch (final NumberFormatException e) {
            throw new ProtocolException(StringDecoder.decode(-94895966317120L) + key, e,
                    ErrorCode.DATA_ELEMENT_MISSING);
        }
    }

    public String readString(final JSONObject data, final String key) throws ProtocolException, JSONException {
        final String value = data.getString(key);
        requireNonEmpty(key, value, ErrorCode.DATA_ELEMENT_MISSING);

        return value;
    }

    public String readUuid(final JSONObject data, final String key)
            throws ProtocolException, JSONException {
        final String uuid = data.getString(key);
        requireNonEmpty(key, uuid, ErrorCode.DATA_ELEMENT_MISSING);
        return validateUuid(key, uuid);
    }

    public String readOptionalString(final JSONObject data, final String key)
            throws ProtocolException {
        // The explicit null default distinguishes an absent key (null, accepted) from an empty one
        // (rejected just below).
        final String value = data.optString(key, null);
        requireNonEmpty(key, value, ErrorCode.DATA_ELEMENT_INVALID_FORMAT);
        return value;
    }

    public Uri readOptionalUri(final JSONObject data, final String key)
            throws ProtocolException {
        final Uri result;
        final String stringUri = data.optString(key, null);
        if (stringUri != null) {
            final ErrorCode errorCode = ErrorCode.DATA_ELEMENT_INVALID_FORMAT;
            requireNonEmpty(key, stringUri, errorCode);
            final Uri uri = Uri.parse(stringUri);
            // Uri.parse keeps the text, so this catches any value whose string form does not
            // round-trip. The comparison ignores letter case only.
            if (!uri.toString().equalsIgnoreCase(stringUri)) {
                throw new ProtocolException(StringDecoder.decode(-94191591680576L) + key, errorCode);
            }
            result = uri;
        } else {
            result = null;
        }
        return result;
    }

    public String readOptionalUuid(final JSONObject data, final String key)
            throws ProtocolException {
        // Same absent-versus-empty rule as readOptionalString. Only a present value goes through
        // UUID validation.
        final String value = data.optString(key, null);
        requireNonEmpty(key, value, ErrorCode.DATA_ELEMENT_INVALID_FORMAT);
        //noinspection VariableNotUsedInsideIf
        return (value != null) ? validateUuid(key, value) : null;
    }

    public JsonMessageParser(final Parcel in) {
    }

    private String validateUuid(final String key, final String uuid)
            throws ProtocolException {
        final UUID uuidObject;
        try {
            uuidObject = UUID.fromString(uuid);
        } catch (final IllegalArgumentException e) {
            throw new ProtocolException(StringDecoder.decode(-94019792988736L) + key, e,
                    ErrorCode.DATA_ELEMENT_INVALID_FORMAT);
        }
        // Parsing alone is not enough: the input must match UUID.toString's canonical form,
        // ignoring case. Upper-case hex passes, but any form fromString accepts that does not
        // re-render identically is rejected.
        if (!uuidObject.toString().equalsIgnoreCase(uuid)) {
            throw new ProtocolException(StringDecoder.decode(-94118577236544L) + key,
                    ErrorCode.DATA_ELEMENT_INVALID_FORMAT);
        }

        return uuid;
    }

    private void requireNonEmpty(final String key, final String value,
                                 final ErrorCode errorCode) throws ProtocolException {
        // Null passes on purpose so optional readers can share this check; only the zero-length
        // string fails.
        if (value != null && value.length() == 0) {
            throw new ProtocolException(StringDecoder.decode(-94492239391296L) + key, errorCode);
        }
    }
}
