package app.listener;

/**
 * Defines callbacks for HTML type challenges
 */
public interface InputCallbacks extends ChallengeCallbacks {
    /**
     * Is called with the query of the form submitted in the html challenge.
     */
    void onInput(final String input);
}
