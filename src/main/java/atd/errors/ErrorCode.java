/*
 * Names the SDK's internal failures and turns each into an SDKRuntimeException built from its
 * message text and its constant name. The factory methods return the exception rather than throw
 * it, so callers write throw CRYPTO_FAILURE.create(e).
 */
package atd.errors;

import com.adyen.threeds2.exception.SDKRuntimeException;

/**
 * Failures inside the SDK; each one is raised as an SDKRuntimeException carrying the code's name.
 */
public enum ErrorCode {
    CRYPTO_FAILURE("Cryptographic operation failed"),
    DEVICE_DATA_FAILURE("Device data could not be collected");

    private final String message;

    ErrorCode(String message) {
        this.message = message;
    }

    public SDKRuntimeException create() {
        return create(null);
    }

    /**
     * Every other factory method ends here, and create() passes a null cause.
     */
    public SDKRuntimeException create(Throwable cause) {
        return new SDKRuntimeException(message, name(), cause);
    }

    public SDKRuntimeException newException() {
        return create(null);
    }

    public SDKRuntimeException toException(Throwable cause) {
        return create(cause);
    }

    public SDKRuntimeException wrap(Throwable cause) {
        return create(cause);
    }

    public SDKRuntimeException wrapException(Throwable cause) {
        return create(cause);
    }
}
