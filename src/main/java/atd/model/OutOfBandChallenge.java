/*
 * Immutable holder for the texts and link of an out-of-band challenge: the information text, the
 * app link with its button label, and the label of the button that continues once the user is
 * back. Values are kept as passed, nulls included.
 */
package atd.model;

/** An out-of-band challenge: the user confirms in another app, then continues here. */
public final class OutOfBandChallenge {
    private final String infoText;
    private final String appUrl;
    private final String appButtonLabel;
    private final String continueLabel;

    public OutOfBandChallenge(String infoText, String appUrl, String appButtonLabel, String continueLabel) {
        this.infoText = infoText;
        this.appUrl = appUrl;
        this.appButtonLabel = appButtonLabel;
        this.continueLabel = continueLabel;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppButtonLabel() {
        return appButtonLabel;
    }

    public String getContinueLabel() {
        return continueLabel;
    }
}
