/*
 * Routes one Braze event callback to one of two static handlers, chosen by the integer given at
 * construction. The subscriber holds no state beyond that selector and the receiver object.
 */
package app.events;

import bo.app.a1_2;
import bo.app.g0_2;
import bo.app.v5_2;
import bo.app.x4_2;

import com.braze.events.IEventSubscriber;

public final class ActionSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;

    public ActionSubscriber(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        // Type 0 goes to a1_2.j and any other value falls to g0_2.c, so target and event must
        // match that branch's casts or a ClassCastException is thrown.
        switch (this.type) {
            case 0:
                a1_2.j((a1_2) this.target, (v5_2) obj);
                return;
            default:
                g0_2.c((g0_2) this.target, (x4_2) obj);
                return;
        }
    }
}
