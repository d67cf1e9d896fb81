/*
 * add locks on the queue itself, so code that reads waiting must synchronize on it too, as
 * ArrayDeque has no locking of its own.
 */
package updates;

import java.util.ArrayDeque;
import java.util.Queue;

/** The tasks waiting for an app update request, in the order they came. */
public class UpdateListeners {
    public final Queue<AppUpdateTask> waiting = new ArrayDeque<>();

    public void add(AppUpdateTask task) {
        synchronized (waiting) {
            waiting.add(task);
        }
    }
}
