package model;

import dagger.Lazy;

/**
 * A model made of a base model, two parts resolved only when first asked for, settings and
 * configuration.
 */
public final class CompositeModel {
    public final BaseModel baseModel;
    public final Lazy<?> first;
    public final Lazy<?> second;
    public final Settings settings;
    public final Config config;

    public CompositeModel(BaseModel baseModel, Lazy<?> first, Lazy<?> second, Settings settings, Config config) {
        this.baseModel = baseModel;
        this.first = first;
        this.second = second;
        this.settings = settings;
        this.config = config;
    }
}
