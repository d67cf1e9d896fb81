/*
 * Application base that builds the singleton dependency graph through Hilt's
 * ApplicationComponentManager. In onCreate it injects the application from that graph before the
 * framework onCreate runs.
 */
package app.bootstrap;

import android.app.Application;

import com.app.tgtg.MainApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import database.DatabaseModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import network.NetworkModule;
import platform.AndroidModule;
import repository.RepositoryModule;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {

    /**
     * Hilt's manager calls this supplier when the component is first requested and keeps the
     * result.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                public Object get() {
                    ApplicationContextModule applicationContextModule = new ApplicationContextModule(BaseApplication.this);

                    // Each module is created fresh and passed with the context module that wraps
                    // this application.
                    return new SingletonCImpl(applicationContextModule, new AndroidModule(), new NetworkModule(), new DatabaseModule(), new AndroidModule(), new RepositoryModule(), null);
                }
            });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((ApplicationInjector) this.componentManager.generatedComponent()).inject((MainApplication) this);
        super.onCreate();
    }
}
