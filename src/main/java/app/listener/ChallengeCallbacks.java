package app.listener;

/**
 * Defines callbacks shared by all challenge views.
 */
public interface ChallengeCallbacks {

    /**
     * Called when the user closes the challenge.
     */
    void onClose();

    /**
     * Is called when the user submits without any input or selection.
     */
    void onError();

    void onReady();

    void onRetry();
}
