/*
 * Shares one stateless executor; a task's exceptions reach the caller of execute directly.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread.
 */
public final class DirectExecutor {
    public static final Executor executor = Runnable::run;

    private DirectExecutor() {
    }
}
