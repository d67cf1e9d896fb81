package tasks;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Hears a task's exception when it fails.
 */
public interface FailureListener extends OnFailureListener {
}
