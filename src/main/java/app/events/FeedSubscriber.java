/*
 * Forwards a Braze event together with a second stored object to one of two static handlers,
 * selected by the type from the constructor. Type 0 passes the pair to bo.app.f_2.a, and any other
 * value passes a feed fragment, its ListView and the FeedUpdatedEvent to AppboyFeedFragment.o.
 */
package app.events;

import android.widget.ListView;

import bo.app.d2_2;
import bo.app.n0_2;

import com.braze.events.FeedUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.appboy.ui.AppboyFeedFragment;

public final class FeedSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;
    /**
     * Extra value captured at construction and handed to the handler with the event; its required
     * class depends on type.
     */
    public final Object argument;

    public FeedSubscriber(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (this.type) {
            case 0:
                bo.app.f_2.a((bo.app.f_2) this.target, (d2_2) this.argument, (n0_2) obj);
                return;
            default:
                AppboyFeedFragment.o((AppboyFeedFragment) this.target, (ListView) this.argument, (FeedUpdatedEvent) obj);
                return;
        }
    }
}
