package futures;

/**
 * Marks a class that moves work into the foreground; callers name the type only.
 */
public interface ForegroundUpdater {
}
