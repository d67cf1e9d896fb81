/*
 * A Runnable whose type 1 branch removes a no-recommendation row's bucket from the discover
 * adapter's item list and resets the session's lastRefresh. Type 0 and every other value do
 * nothing.
 */
package app.events;

import java.util.Objects;

import app.discover.rating.DiscoverAdapter;
import app.discover.rating.DiscoverRowView;
import app.discover.rating.NoRecommendationView;
import app.session.UserSession;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                return;
            case 1:
                DiscoverAdapter discoverAdapter = (DiscoverAdapter) this.target;
                DiscoverRowView discoverRowView = (DiscoverRowView) this.argument;
                Objects.requireNonNull(discoverAdapter);
                // indexOf matches with equals and finds the first match. A result of -1 means the
                // bucket is already gone, so running the task twice changes nothing the second
                // time.
                int indexOfItemClass = discoverAdapter.items.indexOf(((NoRecommendationView) discoverRowView).getBucket());
                if (indexOfItemClass != -1) {
                    discoverAdapter.items.remove(indexOfItemClass);
                    // The row is removed from the list before the adapter is notified, so the list
                    // and the RecyclerView agree on the index.
                    discoverAdapter.notifyItemRemoved(indexOfItemClass);
                    UserSession.Companion companion = UserSession.Companion;
                    Objects.requireNonNull(UserSession.INSTANCE);
                    // lastRefresh is zeroed only when a row was actually removed; the
                    // requireNonNull above checks only that the session singleton exists.
                    UserSession.lastRefresh = 0;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
