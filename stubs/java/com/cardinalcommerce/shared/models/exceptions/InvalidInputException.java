// Stand-in for the Cardinal SDK's InvalidInputException (the Cardinal SDK is not served).
package com.cardinalcommerce.shared.models.exceptions;

/** Input that cannot be used, such as a token whose payload does not decode. */
public class InvalidInputException extends RuntimeException {
    public InvalidInputException(String message, Throwable cause) {
        super(message, cause);
    }
}
