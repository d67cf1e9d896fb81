/*
 * Compares map markers by the identity of the binder behind them, so two wrappers made for one
 * marker count as equal in sets and maps.
 */
package mapmodel;

import binder.MarkerDelegate;

/**
 * A marker on the map; two wrappers are equal when they hold the same marker binder.
 */
public final class MarkerWrapper {
    public final MarkerDelegate delegate;

    public MarkerWrapper(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MarkerWrapper)) return false;
        MarkerDelegate other = ((MarkerWrapper) o).delegate;
        // Two null delegates are equal; a null against a non-null delegate is not.
        if (delegate == null || other == null) return delegate == other;
        return delegate.asBinder() == other.asBinder();
    }

    @Override
    public int hashCode() {
        // Hashes the same binder object that equals compares, so equal wrappers hash alike; a null
        // delegate hashes to 0.
        return delegate == null ? 0 : System.identityHashCode(delegate.asBinder());
    }
}
