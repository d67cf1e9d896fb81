/*
 * Forwards a Braze event to one of three static handlers picked by the type given at construction,
 * casting the stored target and the event to the classes that handler takes.
 */
package app.events;

import bo.app.a1_2;
import bo.app.c5_2;
import bo.app.g0_2;
import bo.app.g3_2;
import bo.app.x5_2;

import com.braze.events.IEventSubscriber;

public final class CardSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;

    public CardSubscriber(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        // Types 0 and 1 go to a1_2 handlers and every other value reaches the default. A target or
        // event of the wrong class fails at the cast with ClassCastException.
        switch (this.type) {
            case 0:
                a1_2.d((a1_2) this.target, (g3_2) obj);
                return;
            case 1:
                a1_2.n((a1_2) this.target, (x5_2) obj);
                return;
            default:
                g0_2.b((g0_2) this.target, (c5_2) obj);
                return;
        }
    }
}
