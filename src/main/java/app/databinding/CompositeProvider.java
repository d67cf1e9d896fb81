/*
 * Assembles a CompositeModel on demand from five providers held as untyped fields.
 */
package app.databinding;

/**
 * Provides a CompositeModel built from five providers; the second and third are handed over lazily.
 */
public final class CompositeProvider implements inject.Provider {
    public final Object baseModelProvider;
    public final Object firstLazyProvider;
    public final Object secondLazyProvider;
    public final Object settingsProvider;
    public final Object configProvider;

    public CompositeProvider(Object baseModelProvider, Object firstLazyProvider, Object secondLazyProvider, Object settingsProvider, Object configProvider) {
        this.baseModelProvider = baseModelProvider;
        this.firstLazyProvider = firstLazyProvider;
        this.secondLazyProvider = secondLazyProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    /**
     * Every call builds a new CompositeModel. The base model, settings and config are resolved now
     * through their get methods, while the other two are passed in as inject.Providers.lazy
     * wrappers. Each field is cast at call time, so a wrong type fails here, not in the
     * constructor.
     */
    @Override public Object get() {
        return new model.CompositeModel((model.BaseModel) ((inject.Provider) baseModelProvider).get(), inject.Providers.lazy((inject.Provider) firstLazyProvider), inject.Providers.lazy((inject.Provider) secondLazyProvider), (model.Settings) ((inject.Provider) settingsProvider).get(), (model.Config) ((inject.Provider) configProvider).get());
    }
}
