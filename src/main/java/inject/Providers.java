/*
 * Turns a provider into a Dagger Lazy through DoubleCheck.
 */
package inject;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

/**
 * Helpers for {@link Provider}s.
 */
public final class Providers {
    private Providers() {
    }

    /** A Lazy that asks the provider once, on its first get(), and keeps the value. */
    public static <T> Lazy<T> lazy(javax.inject.Provider<T> provider) {
        // DoubleCheck locks on first use, so concurrent first calls to get share one value.
        return DoubleCheck.lazy(provider);
    }
}
