/*
 * Forwards a Braze event to one of three static handlers chosen by the type given at construction.
 * Type 0 goes to a1_2.c, type 1 to g0_2.e, and any other value to bo.app.n_2.a.
 */
package app.events;

import bo.app.a1_2;
import bo.app.g0_2;
import bo.app.m4_2;
import bo.app.o0_2;
import bo.app.y4_2;

import com.braze.events.IEventSubscriber;

public final class SessionSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;

    public SessionSubscriber(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        // Target and event are cast for the chosen handler, so a mismatched pairing fails with
        // ClassCastException.
        switch (this.type) {
            case 0:
                a1_2.c((a1_2) this.target, (o0_2) obj);
                return;
            case 1:
                g0_2.e((g0_2) this.target, (m4_2) obj);
                return;
            default:
                bo.app.n_2.a((bo.app.n_2) this.target, (y4_2) obj);
                return;
        }
    }
}
