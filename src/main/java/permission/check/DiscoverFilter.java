package permission.check;

/**
 * Marker type a permission checker also answers to; callers name the type only.
 */
public interface DiscoverFilter {
}
