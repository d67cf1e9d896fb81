/*
 * Base for every incoming message, reading the common header fields and any message extensions
 * from JSON. parse reads the message type and chooses ChallengeResponse or ErrorResponse,
 * rejecting any other type as MESSAGE_RECEIVED_INVALID. The subclass constructor then runs this
 * constructor first. The version field is read through the abstract readValue, so each subclass
 * sets its own rule for that key. Missing required keys become DATA_ELEMENT_MISSING.
 */
package app.message;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import atd.exception.ProtocolException;
import atd.protocol.ErrorCode;
import atd.protocol.MessageType;
import atd.strings.StringDecoder;

public abstract class InboundMessage extends JsonMessageParser {
    private final MessageType messageType;
    private final String serverTransId;
    private final String acsTransId;
    private final String sdkTransId;
    private final String version;
    private final List<MessageExtension> extensions;

    public InboundMessage(final JSONObject data) throws ProtocolException {
        super(data);

        try {
            this.messageType = MessageType.fromValue(readString(data, StringDecoder.decode(-95630405724736L)));
            this.serverTransId = readString(data, StringDecoder.decode(-95407067425344L));
            this.acsTransId = readUuid(data, StringDecoder.decode(-95480081869376L));
            // readValue is overridden by subclasses and is called before their constructors
            // finish. Overrides must therefore rely only on their arguments, never on subclass
            // fields.
            this.version = readValue(data, StringDecoder.decode(-94737052527168L));
            this.sdkTransId = readUuid(data, StringDecoder.decode(-94792887102016L));

            // The extensions array is optional: when it is absent the list stays null rather than
            // empty.
            final JSONArray extensionsArray = data.optJSONArray(StringDecoder.decode(-94573843769920L));
            this.extensions = (extensionsArray != null) ?
                    MessageExtension.parseAll(extensionsArray) :
                    null;
            // At most ten extensions are allowed. For example, an array of eleven entries parses
            // each one, then fails here with the count 11 formatted into the message.
            if (extensions != null && extensions.size() > 10) {
                throw new ProtocolException(
                        String.format(Locale.ENGLISH, StringDecoder.decode(-94638268279360L), extensions.size()),
                        ErrorCode.DATA_ELEMENT_INVALID_FORMAT
                );
            }
        } catch (final JSONException e) {
            throw new ProtocolException(StringDecoder.decode(-95007635466816L), e,
                    ErrorCode.DATA_ELEMENT_MISSING);
        }
    }

    public static InboundMessage parse(final JSONObject data) throws ProtocolException {
        final String messageTypeValue;
        try {
            // Only the type is read before dispatch. A missing type gives MESSAGE_RECEIVED_INVALID
            // rather than the DATA_ELEMENT_MISSING used by the constructors.
            messageTypeValue = data.getString(StringDecoder.decode(-95346937883200L));
        } catch (final JSONException e) {
            throw new ProtocolException(StringDecoder.decode(-95123599583808L), e,
                    ErrorCode.MESSAGE_RECEIVED_INVALID);
        }

        final MessageType messageType = MessageType.fromValue(messageTypeValue);
        switch (messageType) {
            case CHALLENGE_RESPONSE:
                return new ChallengeResponse(data);
            case ERROR:
                return new ErrorResponse(data);
            default:
                throw new ProtocolException(StringDecoder.decode(-95527326509632L) + messageTypeValue,
                        ErrorCode.MESSAGE_RECEIVED_INVALID);
        }
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public String getServerTransId() {
        return serverTransId;
    }

    public String getAcsTransId() {
        return acsTransId;
    }

    public String getVersion() {
        return version;
    }

    public String getSdkTransId() {
        return sdkTransId;
    }

    public abstract boolean isChallenge();

    public abstract String readValue(JSONObject data, String key) throws ProtocolException,
            JSONException;
}
