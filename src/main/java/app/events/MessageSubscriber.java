/*
 * Forwards a Braze event to one of three static handlers chosen by the type given at construction.
 * Types 0 and 1 use a1_2 handlers, and any other value uses z5_2.d.
 */
package app.events;

import bo.app.a1_2;
import bo.app.k1_2;
import bo.app.u5_2;
import bo.app.z2_2;
import bo.app.z5_2;

import com.braze.events.IEventSubscriber;

public final class MessageSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;

    public MessageSubscriber(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        // The target must match the handler's class for the chosen type, or the cast throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                a1_2.b((a1_2) this.target, (k1_2) obj);
                return;
            case 1:
                a1_2.m((a1_2) this.target, (z2_2) obj);
                return;
            default:
                z5_2.d((z5_2) this.target, (u5_2) obj);
                return;
        }
    }
}
