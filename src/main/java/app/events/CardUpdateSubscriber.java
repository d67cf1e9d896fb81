/*
 * Dispatches a Braze event by the constructor's type. Case 0 forwards to a static handler, case 1
 * rebuilds a content cards fragment's list from an update event, and any other value hands the
 * event's in-app message to a message manager.
 */
package app.events;

import bo.app.a1_2;
import bo.app.u4_2;

import com.braze.events.IEventSubscriber;
import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.events.InAppMessageEvent;
import com.braze.ui.contentcards.ContentCardsFragment;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import java.util.Objects;

public final class CardUpdateSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;

    public CardUpdateSubscriber(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (this.type) {
            case 0:
                a1_2.k((a1_2) this.target, (u4_2) obj);
                return;
            // The fragment's update handler turns the event into a card list, which then replaces
            // the adapter's whole contents rather than being merged into them.
            case 1:
                ((ContentCardsFragment) this.target).cardAdapter.replaceCards(((ContentCardsFragment) this.target).getContentCardUpdateHandler().handleCardUpdate((ContentCardsUpdatedEvent) obj));
                return;
            default:
                BrazeInAppMessageManager manager = (BrazeInAppMessageManager) this.target;
                InAppMessageEvent inAppMessageEvent = (InAppMessageEvent) obj;
                // Throws NullPointerException on a null manager before the message is read from
                // the event.
                Objects.requireNonNull(manager);
                manager.addInAppMessage(inAppMessageEvent.getInAppMessage());
                return;
        }
    }
}
