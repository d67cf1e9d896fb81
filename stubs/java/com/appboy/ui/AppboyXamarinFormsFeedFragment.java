// Stands in for the old Appboy Xamarin Forms feed fragment (com.appboy, not served); hands on to Braze's.
package com.appboy.ui;

import android.widget.ListView;

import com.braze.events.FeedUpdatedEvent;
import com.braze.ui.BrazeXamarinFormsFeedFragment;
import com.braze.ui.adapters.BrazeListAdapter;

public class AppboyXamarinFormsFeedFragment extends BrazeXamarinFormsFeedFragment {

    /** Shows the update's cards of the fragment's categories in its list. */
    public static void a(AppboyXamarinFormsFeedFragment fragment, FeedUpdatedEvent event, ListView listView) {
        ((BrazeListAdapter) fragment.getListAdapter()).replaceFeed(event.getFeedCards(fragment.getCategories()));
    }
}
