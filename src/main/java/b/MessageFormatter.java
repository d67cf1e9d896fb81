/*
 * Plain concatenation, in which a null text or value appears as "null".
 */
package b;

/** Builds a log message from a text and a value. */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
