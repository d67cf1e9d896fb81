package app.listener;

import android.net.Uri;

/**
 * Defines callbacks for the out of band challenge.
 */
public interface UriCallbacks extends ChallengeCallbacks {

    /**
     * Is called when the user clicks the "continue" button.
     *
     * @param whitelistStatus The whitelist status
     */
    void onStringSelected(String whitelistStatus);

    /**
     * Is called when the user clicks the app button.
     */
    void onUriSelected(Uri uri);
}
