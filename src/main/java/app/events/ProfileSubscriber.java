/*
 * Forwards a Braze event to one of three static handlers chosen by the type given at construction.
 * Type 0 goes to a1_2.l, type 1 to g0_2.a, and any other value to z5_2.b.
 */
package app.events;

import bo.app.a1_2;
import bo.app.a5_2;
import bo.app.b5_2;
import bo.app.g0_2;
import bo.app.t5_2;
import bo.app.z5_2;

import com.braze.events.IEventSubscriber;

public final class ProfileSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;

    public ProfileSubscriber(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        // Target and event are cast without checks, so a mismatched pairing fails with
        // ClassCastException.
        switch (this.type) {
            case 0:
                a1_2.l((a1_2) this.target, (a5_2) obj);
                return;
            case 1:
                g0_2.a((g0_2) this.target, (b5_2) obj);
                return;
            default:
                z5_2.b((z5_2) this.target, (t5_2) obj);
                return;
        }
    }
}
