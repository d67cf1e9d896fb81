/*
 * Maps the numeric UI type of a challenge message to the kind of challenge to show. Any other
 * value is rejected with a ProtocolException carrying error code 203.
 */
package atd.protocol;

import atd.exception.ProtocolException;

/** The ACS user interface type of a challenge (EMV 3-D Secure acsUiType 01 to 05). */
public enum ChallengeFlow {
    SINGLE_TEXT_INPUT(1),
    SINGLE_SELECT(2),
    MULTI_SELECT(3),
    OUT_OF_BAND(4),
    HTML_UI(5);

    private final int code;

    ChallengeFlow(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ChallengeFlow fromCode(int code) throws ProtocolException {
        for (ChallengeFlow flow : values()) {
            if (flow.code == code) {
                return flow;
            }
        }
        throw new ProtocolException("Unknown UI type: " + code, ErrorCode.DATA_ELEMENT_INVALID_FORMAT);
    }

    public static ChallengeFlow fromString(String value) throws ProtocolException {
        if (value == null) {
            return null;
        }
        try {
            // A missing value gives null. Leading zeros parse, so "02" gives SINGLE_SELECT. " 2"
            // and "x" fail parsing, and "9" fails in fromCode, all with the same error code.
            return fromCode(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unknown UI type: " + value, e, ErrorCode.DATA_ELEMENT_INVALID_FORMAT);
        }
    }
}
