/*
 * Unchecked exception that always carries the fixed message "Invalid endpoint".
 */
package co.ixbenia.sdk.internal;

public class InvalidEndpointException extends IllegalArgumentException {
    public InvalidEndpointException () {
        super("Invalid endpoint");
    }
}
