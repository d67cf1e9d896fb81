// Stands in for the old Appboy news feed fragment (com.appboy, not served); hands on to Braze's.
package com.appboy.ui;

import com.braze.ui.BrazeFeedFragment;

public class AppboyFeedFragment extends BrazeFeedFragment {

    /** Asks Braze for the feed again, as pulling the list down does. */
    public static void refreshFeed(AppboyFeedFragment fragment) {
        fragment.onRefresh();
    }
}
