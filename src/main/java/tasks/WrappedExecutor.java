/*
 * Adds no behaviour: each command goes straight to delegate, so threading and ordering are the
 * delegate's.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Hands every task to the executor it wraps.
 */
public final class WrappedExecutor implements Executor {
    public final Executor delegate;

    public WrappedExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
