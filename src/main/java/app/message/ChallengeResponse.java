/*
 * Parses an incoming challenge response from JSON after InboundMessage has read and checked the
 * common header fields. Whether a UI element exists depends on the message category. The category
 * decides which of the status and flow keys are required and which are optional, and whether
 * UiElement.parse builds a UI element from the same object. Any JSONException from a missing key
 * is rethrown as a ProtocolException with DATA_ELEMENT_MISSING.
 */
package app.message;

import org.json.JSONException;
import org.json.JSONObject;

import atd.exception.ProtocolException;
import atd.protocol.ChallengeFlow;
import atd.protocol.ErrorCode;
import atd.protocol.MessageCategory;
import atd.protocol.TransactionStatus;
import atd.strings.StringDecoder;

public final class ChallengeResponse extends InboundMessage {
    private final int count;
    private final TransactionStatus status;
    private final MessageCategory category;
    private final UiElement uiElement;

    public ChallengeResponse(final JSONObject data) throws ProtocolException {
        super(data);

        try {
            count = readInt(data, StringDecoder.decode(-98851631196736L));
            category = MessageCategory.fromString(readString(data, StringDecoder.decode(-98890285902400L)));
            // The rules swap with the category: with a UI element the status may be absent but the
            // flow key below must be present, and without one the status is required and the flow
            // is optional.
            if (category.hasUiElement()) {
                status = TransactionStatus.fromValue(readOptionalString(data, StringDecoder.decode(-98722782177856L)));
            } else {
                status = TransactionStatus.fromValue(readString(data, StringDecoder.decode(-98774321785408L)));
            }
            if (category.hasUiElement()) {
                // The parsed flow is not kept. Only the call itself matters here, including any
                // exception fromString raises for the value read.
                ChallengeFlow.fromString(readString(data, StringDecoder.decode(-98001227672128L)));
            } else {
                ChallengeFlow.fromString(readOptionalString(data, StringDecoder.decode(-98061357214272L)));
            }
            uiElement = category.hasUiElement() ? UiElement.parse(data) : null;
        } catch (final JSONException e) {
            throw new ProtocolException(StringDecoder.decode(-98087127018048L),
                    e, ErrorCode.DATA_ELEMENT_MISSING);
        }
    }

    /**
     * InboundMessage's constructor calls this for its version field, so for this message type that
     * value must be a non-empty, canonical UUID string. It runs before this class's fields are
     * set, so it must use only its arguments.
     */
    @Override
    public String readValue(final JSONObject data, final String key) throws ProtocolException, JSONException {
        return readUuid(data, key);
    }

    public int getCount() {
        return count;
    }

    public UiElement getUiElement() {
        return uiElement;
    }

    public String getStatus() {
        return status.getValue();
    }

    public boolean requiresUi() {
        return category.requiresUi();
    }

    @Override
    public boolean isChallenge() {
        return true;
    }

}
