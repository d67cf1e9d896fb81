/*
 * Parses an incoming error response after InboundMessage has read the common header fields. Five
 * keys must each be present and non-empty, but only three are kept. A missing key surfaces as a
 * ProtocolException with DATA_ELEMENT_MISSING.
 */
package app.message;

import org.json.JSONException;
import org.json.JSONObject;

import atd.exception.ProtocolException;
import atd.protocol.ErrorCode;
import atd.strings.StringDecoder;

public class ErrorResponse extends InboundMessage {
    private final String errorCode;
    private final String errorDescription;
    private final String errorDetail;

    public ErrorResponse(final JSONObject data) throws ProtocolException {
        super(data);

        try {
            errorCode = readString(data, StringDecoder.decode(-97494421531200L));

            // The value is discarded, but readString still fails if the key is missing or empty.
            readString(data, StringDecoder.decode(-97520191334976L));

            errorDescription = readString(data, StringDecoder.decode(-97318327872064L));
            errorDetail = readString(data, StringDecoder.decode(-97382752381504L));

            // Like the read above, this only enforces presence; nothing is stored.
            readString(data, StringDecoder.decode(-97434291989056L));
        } catch (final JSONException e) {
            throw new ProtocolException(StringDecoder.decode(-97773594405440L), e,
                    ErrorCode.DATA_ELEMENT_MISSING);
        }
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    /**
     * Unlike ChallengeResponse, the version field is optional here. It is null when absent, but if
     * present it must be a non-empty, canonical UUID.
     */
    @Override
    public String readValue(final JSONObject data, final String key) throws ProtocolException {
        return readOptionalUuid(data, key);
    }

    @Override
    public boolean isChallenge() {
        return false;
    }
}
