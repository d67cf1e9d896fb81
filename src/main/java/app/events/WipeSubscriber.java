/*
 * Handles a Braze event by type. Type 0 forwards it to a static handler, and any other value
 * clears a content cards fragment's displayed cards.
 */
package app.events;

import bo.app.a1_2;
import bo.app.y4_2;

import com.braze.events.IEventSubscriber;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.contentcards.ContentCardsFragment;

import java.util.Collections;

public final class WipeSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;

    public WipeSubscriber(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (this.type) {
            case 0:
                a1_2.i((a1_2) this.target, (y4_2) obj);
                return;
            default:
                ((ContentCardsFragment) this.target).cardAdapter.replaceCards(Collections.emptyList());
                return;
        }
    }
}
