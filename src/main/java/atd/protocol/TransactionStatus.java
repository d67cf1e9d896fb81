/*
 * Parses the one-letter transStatus of a challenge response, and getValue writes the letter back.
 * Null gives null. Any other string that isn't exactly one of the eight upper-case letters throws
 * with code 203.
 */
package atd.protocol;

import atd.exception.ProtocolException;

/** The transStatus of a challenge response; absent while the challenge goes on. */
public enum TransactionStatus {
    Y, N, U, A, C, D, R, I;

    public String getValue() {
        return name();
    }

    public static TransactionStatus fromValue(String value) throws ProtocolException {
        if (value == null) {
            return null;
        }
        for (TransactionStatus status : values()) {
            if (status.name().equals(value)) {
                return status;
            }
        }
        throw new ProtocolException("Invalid transaction status: " + value, ErrorCode.DATA_ELEMENT_INVALID_FORMAT);
    }
}
