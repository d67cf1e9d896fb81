/*
 * Builds an outgoing error message: the common OutboundMessage fields plus five error keys. Four
 * of the keys come from the ErrorCode and one is the caller's free-text description. isChallenge
 * always reports false.
 */
package app.message;

import org.json.JSONException;
import org.json.JSONObject;

import atd.protocol.ErrorCode;
import atd.protocol.MessageType;
import atd.strings.StringDecoder;

public class ErrorMessage extends OutboundMessage {
    private final ErrorCode errorCode;
    private final String errorDescription;

    public ErrorMessage(
            final String serverTransId,
            final String acsTransId,
            final String sdkTransId,
            final String messageVersion,
            final String optionalData,
            final ErrorCode errorCode,
            final String errorDescription
    ) {
        super(MessageType.ERROR, serverTransId, acsTransId, sdkTransId, messageVersion,
                optionalData);

        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    /**
     * errorCode must be non-null here, since each of the four lookups dereferences it. The
     * free-text description is written beside the code's own description, not in place of it.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = super.toJson();

        json.put(StringDecoder.decode(-98280400546368L), errorCode.getCode());
        json.put(StringDecoder.decode(-98306170350144L), errorCode.getComponent());
        json.put(StringDecoder.decode(-98379184794176L), errorCode.getDescription());
        json.put(StringDecoder.decode(-98168731396672L), errorCode.getDetail());
        json.put(StringDecoder.decode(-98267515644480L), errorDescription);

        return json;
    }

    @Override
    public boolean isChallenge() {
        return false;
    }
}
