/*
 * Maps the messageType strings of the challenge exchange to constants and back. fromValue matches
 * exactly, case included, so "cres" or null throws a ProtocolException with code 101.
 */
package atd.protocol;

import atd.exception.ProtocolException;

/** The messageType values of the challenge exchange. */
public enum MessageType {
    CHALLENGE_REQUEST("CReq"),
    CHALLENGE_RESPONSE("CRes"),
    ERROR("Erro");

    private final String value;

    MessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static MessageType fromValue(String value) throws ProtocolException {
        for (MessageType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        throw new ProtocolException("Unknown message type: " + value, ErrorCode.MESSAGE_RECEIVED_INVALID);
    }
}
