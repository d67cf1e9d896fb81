/*
 * Handles a Braze event by type. Type 0 forwards it to a static handler, and any other value
 * resets the held message state of an in-app message manager.
 */
package app.events;

import bo.app.a1_2;
import bo.app.g6_2;

import com.braze.events.IEventSubscriber;
import com.braze.events.SdkDataWipeEvent;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class ResetSubscriber implements IEventSubscriber {
    public final int type;
    public final Object target;

    public ResetSubscriber(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.appboy.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (this.type) {
            case 0:
                a1_2.g((a1_2) this.target, (g6_2) obj);
                return;
            default:
                BrazeInAppMessageManager manager = (BrazeInAppMessageManager) this.target;
                SdkDataWipeEvent sdkDataWipeEvent = (SdkDataWipeEvent) obj;
                // Empties the message stack and nulls both single-message slots on the manager;
                // this branch never reads the event object.
                manager.getInAppMessageStack().clear();
                manager.setCarryoverInAppMessage(null);
                manager.setUnregisteredInAppMessage(null);
                return;
        }
    }
}
