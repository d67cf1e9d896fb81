/*
 * Checked exception for a 3-D Secure message that breaks the protocol. It pairs the message and an
 * optional cause with the atd.protocol error code that getErrorCode hands to whoever reports the
 * error.
 */
package atd.exception;

import atd.protocol.ErrorCode;

/** A 3-D Secure message broke the protocol; carries the error code to report. */
public class ProtocolException extends Exception {
    private final ErrorCode errorCode;

    public ProtocolException(String message, ErrorCode errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ProtocolException(String message, Throwable cause, ErrorCode errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
