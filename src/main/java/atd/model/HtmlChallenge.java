/*
 * Immutable holder for the two pages of an HTML challenge. Both strings are kept exactly as
 * passed, with no decoding or null check here.
 */
package atd.model;

/** An HTML challenge: the page to show and the page shown once it is answered (base64url). */
public final class HtmlChallenge {
    private final String challengeHtml;
    private final String resultHtml;

    public HtmlChallenge(String challengeHtml, String resultHtml) {
        this.challengeHtml = challengeHtml;
        this.resultHtml = resultHtml;
    }

    public String getChallengeHtml() {
        return challengeHtml;
    }

    public String getResultHtml() {
        return resultHtml;
    }
}
