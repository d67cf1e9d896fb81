/*
 * Contract for injecting fields into the running MainApplication.
 */
package app.bootstrap;

import com.app.tgtg.MainApplication;

public interface ApplicationInjector {

    void inject(MainApplication mainApplication);
}
