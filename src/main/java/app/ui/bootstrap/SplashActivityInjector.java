/*
 * Declares the call that fills a SplashActivity's dependencies from the generated component.
 */
package app.ui.bootstrap;

import com.app.tgtg.activities.SplashActivity;

public interface SplashActivityInjector {
    void inject(SplashActivity splashActivity);
}
