package app.events;

import java.util.List;
import java.util.Objects;

import app.discover.rating.DiscoverAdapter;
import app.discover.rating.DiscoverRowView;
import app.discover.rating.NoRecommendationView;
import app.session.UserSession;
import th.b_2;

/**
 * Runs one deferred task chosen by type, using a target and an argument captured at construction.
 */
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
                bo.app.e_2.a((bo.app.e_2) this.target, (List) this.argument);
                return;
            case 1:
                DiscoverAdapter discoverAdapter = (DiscoverAdapter) this.target;
                DiscoverRowView discoverRowView = (DiscoverRowView) this.argument;
                Objects.requireNonNull(discoverAdapter);
                int indexOfItemClass = discoverAdapter.indexOfItemClass(((NoRecommendationView) discoverRowView).getBucket());
                // A missing row (-1) leaves the list and refresh time unchanged.
                if (indexOfItemClass != -1) {
                    discoverAdapter.items.remove(indexOfItemClass);
                    discoverAdapter.notifyItemRemoved(indexOfItemClass);
                    UserSession.Companion companion = UserSession.Companion;
                    Objects.requireNonNull(UserSession.INSTANCE);
                    UserSession.lastRefresh = 0;
                    return;
                }
                return;
            default:
                vg.q_2 provider = (vg.q_2) this.target;
                b_2 delegate = (b_2) this.argument;
                // The sentinel in b marks "not yet provided"; any other value means provide
                // already ran.
                if (provider.b != vg.p_2.a) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                th.a.a_2 handler;
                // Swaps the handler out and the delegate in under the provider's lock, then calls
                // the handler outside it so callbacks never run while holding the lock.
                synchronized (provider) {
                    handler = provider.a;
                    // Clearing the handler drops its reference once it has been taken for this one
                    // call.
                    provider.a = null;
                    provider.b = delegate;
                }
                handler.c(delegate);
                return;
        }
    }
}
