/*
 * Supplies the application Context from the Hilt module and rejects a null result.
 */
package app.di.providers;

import android.content.Context;


import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Objects;

public final class ContextProvider {
    public static Context provideContext(ApplicationContextModule applicationContextModule) {
        final Context context;
        context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        // Failing fast with NullPointerException keeps a null from reaching code that depends on
        // this non-nullable binding.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
