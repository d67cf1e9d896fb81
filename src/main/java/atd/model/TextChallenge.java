/*
 * Immutable holder for a text-input challenge. It carries only the label of the button that
 * continues with the typed answer.
 */
package atd.model;

/** A challenge answered by typing a text, such as a one-time code. */
public final class TextChallenge {
    private final String continueLabel;

    public TextChallenge(String continueLabel) {
        this.continueLabel = continueLabel;
    }

    public String getContinueLabel() {
        return continueLabel;
    }
}
