package app.listener;

/**
 * Defines callbacks for the Text challenge.
 */
public interface PairCallbacks extends ChallengeCallbacks {
    /**
     * Is called when the user enters a text (enters something and clicks the "continue" button).
     */
    void onPairSelected(String selected, String whitelistStatus);
}
