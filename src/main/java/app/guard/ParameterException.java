/*
 * Carries one of four reason codes with the underlying cause for a device parameter read that
 * failed.
 */
package app.guard;

/** A device parameter could not be read; the code tells why (EMV 3-D Secure RE01 to RE04). */
public class ParameterException extends Exception {
    private final ParameterErrorCode errorCode;

    public ParameterException(ParameterErrorCode errorCode, Throwable cause) {
        // The message is the code string; for example, MISSING_PERMISSION gives "RE03". So
        // getMessage and getReasonValue return the same text.
        super(errorCode.getValue(), cause);
        this.errorCode = errorCode;
    }

    public ParameterErrorCode getErrorCode() {
        return errorCode;
    }

    public String getReasonValue() {
        return errorCode.getValue();
    }

    public enum ParameterErrorCode {
        MARKET_OR_REGIONAL_RESTRICTION("RE01"),
        UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED("RE02"),
        MISSING_PERMISSION("RE03"),
        PARAMETER_NULL_OR_BLANK("RE04");

        private final String value;

        ParameterErrorCode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
