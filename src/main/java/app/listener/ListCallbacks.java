package app.listener;

import java.util.List;

/**
 * Defines callback for the Select challenge.
 */
public interface ListCallbacks extends ChallengeCallbacks {
    /**
     * Is called when the user selects the items and clicks on "next" button.
     */
    void onListSelected(List<String> selected, String whitelistStatus);
}
