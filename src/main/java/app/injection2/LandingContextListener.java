/*
 * Performs the one-time injection of a landing activity as soon as its context is available,
 * casting the activity's component to LandingComponent and the owner to LandingActivity.
 */
package app.injection2;

import android.content.Context;

import com.app.tgtg.activities.access.landing.LandingActivity;

import contextaware.ContextAvailableListener;

public class LandingContextListener implements ContextAvailableListener {

    public final BaseInjectActivity owner;

    public LandingContextListener(BaseInjectActivity owner){
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        if(!owner.injected) {
            // The flag is set before injecting, so later context callbacks skip injection.
            owner.injected = true;
            LandingComponent component = ((LandingComponent) owner.generatedComponent());
            component.inject((LandingActivity)owner);
        }
    }

}
