/*
 * Lists the protocol errors the SDK can report, each with the three-digit code and text an Error
 * message carries. getComponent is "C" for every code, and getDetail is the constant's name. For
 * example, DATA_DECRYPTION_FAILURE reports code "302", component "C" and detail
 * "DATA_DECRYPTION_FAILURE". This enum is separate from atd.errors.ErrorCode, which wraps
 * SDK-internal failures.
 */
package atd.protocol;

/**
 * Protocol error codes of EMV 3-D Secure messages, as sent in an Error message by the SDK
 * (component "C").
 */
public enum ErrorCode {
    MESSAGE_RECEIVED_INVALID("101", "Message received invalid"),
    MESSAGE_VERSION_NOT_SUPPORTED("102", "Message version number not supported"),
    DATA_ELEMENT_MISSING("201", "Required data element missing"),
    MESSAGE_EXTENSION_MISSING("202", "Critical message extension not recognised"),
    DATA_ELEMENT_INVALID_FORMAT("203", "Format of one or more data elements is invalid"),
    TRANSACTION_ID_NOT_RECOGNIZED("301", "Transaction ID not recognised"),
    DATA_DECRYPTION_FAILURE("302", "Data decryption failure"),
    TRANSACTION_TIMED_OUT("402", "Transaction timed out"),
    SYSTEM_CONNECTION_FAILURE("405", "System connection failure");

    private final String code;
    private final String description;

    ErrorCode(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getComponent() {
        return "C";
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return name();
    }
}
