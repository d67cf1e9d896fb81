/*
 * Component view that injects a LandingActivity; LandingContextListener casts the activity's
 * component to this type.
 */
package app.injection2;

import com.app.tgtg.activities.access.landing.LandingActivity;

public interface LandingComponent {
    void inject(LandingActivity activity);
}
