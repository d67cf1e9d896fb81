package futures;

/**
 * Marks a class that records work progress; callers name the type only.
 */
public interface ProgressUpdater {
}
