// Stand-in for the Cardinal 3-D Secure SDK's validation response (the Cardinal SDK is not served).
package cardinal;

import java.io.Serializable;

/** The outcome of a Cardinal 3-D Secure verification as handed back in an Intent extra. */
public class ValidationResponse implements Serializable {
    /** The action code; callers branch on the ordinal, so the order is part of the contract. */
    public enum ActionCode {
        ERROR, SUCCESS, NOACTION, FAILURE, CANCEL, TIMEOUT
    }

    private final ActionCode actionCode;
    private final String errorDescription;

    public ValidationResponse(ActionCode actionCode, String errorDescription) {
        this.actionCode = actionCode;
        this.errorDescription = errorDescription;
    }

    public ActionCode getActionCode() {
        return actionCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
