/*
 * Parses the Y/N indicator of a challenge message and answers whether a challenge screen follows.
 * Matching is exact: "y", a space or null fail with error code 203 rather than taking a default.
 */
package atd.protocol;

import atd.exception.ProtocolException;

/**
 * A Y/N indicator of a challenge message: N while the challenge goes on (a UI follows), Y when it
 * has completed.
 */
public enum MessageCategory {
    Y,
    N;

    public static MessageCategory fromString(String value) throws ProtocolException {
        return fromName(value);
    }

    public static MessageCategory fromName(String value) throws ProtocolException {
        for (MessageCategory category : values()) {
            if (category.name().equals(value)) {
                return category;
            }
        }
        throw new ProtocolException("Invalid indicator: " + value, ErrorCode.DATA_ELEMENT_INVALID_FORMAT);
    }

    public boolean hasUiElement() {
        return this == N;
    }

    public boolean requiresUi() {
        return this == N;
    }

    /**
     * isValid is true only for Y, and the other two checks are true only for N.
     */
    public boolean isValid() {
        return this == Y;
    }
}
