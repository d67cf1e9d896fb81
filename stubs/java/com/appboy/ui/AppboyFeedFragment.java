// Stands in for the old Appboy news feed fragment (com.appboy, not served); hands on to Braze's.
package com.appboy.ui;

import android.widget.ListView;

import com.braze.events.FeedUpdatedEvent;
import com.braze.ui.BrazeFeedFragment;
import com.braze.ui.adapters.BrazeListAdapter;

public class AppboyFeedFragment extends BrazeFeedFragment {

    /** Asks Braze for the feed again, as pulling the list down does. */
    public static void refreshFeed(AppboyFeedFragment fragment) {
        fragment.onRefresh();
    }

    /** A feed update for the fragment: its cards are shown on the list's thread. */
    public static void o(AppboyFeedFragment fragment, ListView listView, FeedUpdatedEvent event) {
        listView.post(() -> h(fragment, event, listView));
    }

    /** Shows the update's cards of the fragment's categories in its list. */
    public static void h(AppboyFeedFragment fragment, FeedUpdatedEvent event, ListView listView) {
        ((BrazeListAdapter) fragment.getListAdapter()).replaceFeed(event.getFeedCards(fragment.getCategories()));
    }
}
