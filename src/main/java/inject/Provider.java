package inject;

/**
 * Supplies instances of T, as javax.inject.Provider does.
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}
