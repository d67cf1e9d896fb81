package app.di.providers;

import android.content.Context;

import inject.Provider;

import modules.ApplicationContextModule;

import java.util.Objects;

public final class ContextProvider implements Provider {
    public static Context provideContext(ApplicationContextModule applicationContextModule) {
        final Context context;
        context = applicationContextModule.applicationContext;
        // Dagger's contract forbids a null from this provider, so a missing context fails here
        // rather than later at use.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
