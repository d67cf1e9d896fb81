/*
 * Creates its Task on construction; the final reference means every holder shares that one task.
 */
package tasks;

/** The side of a task that sets its outcome. */
public class TaskResultSource<TResult> {
    public final Task<TResult> task = new Task<>();
}
