package data.transactions;

/**
 * The component a timed analytics task belongs to; callers name the type only.
 */
public interface ServiceCallback {
}
