package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Hears a task's result when it succeeds.
 */
public interface SuccessListener<TResult> extends OnSuccessListener<TResult> {
}
