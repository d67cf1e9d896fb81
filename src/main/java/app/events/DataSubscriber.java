/*
 * Forwards a Braze event to one of three static handlers chosen by the type given at construction.
 * Types 0 and 1 use a1_2 handlers, and every other value uses g0_2.d.
 */
package app.events;

import bo.app.a1_2;
import bo.app.e6_2;
import bo.app.g0_2;
import bo.app.l4_2;
import bo.app.q0_2;

import com.braze.events.IEventSubscriber;

public final class DataSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;

    public DataSubscriber(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        // Each branch casts both target and event, so the type must be paired with matching
        // objects or a ClassCastException is thrown.
        switch (this.type) {
            case 0:
                a1_2.a((a1_2) this.target, (q0_2) obj);
                return;
            case 1:
                a1_2.e((a1_2) this.target, (e6_2) obj);
                return;
            default:
                g0_2.d((g0_2) this.target, (l4_2) obj);
                return;
        }
    }
}
