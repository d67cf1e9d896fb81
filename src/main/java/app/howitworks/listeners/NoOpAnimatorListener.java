/*
 * Shared stateless Consumer that ignores every value. StepAnimationAction installs it as the end
 * callback of the primary view's animation.
 */
package app.howitworks.listeners;

import androidx.core.util.Consumer;

public final class NoOpAnimatorListener implements Consumer {
    public static final NoOpAnimatorListener INSTANCE = new NoOpAnimatorListener();

    @Override
    public final void accept(Object obj) {
        // Intentionally does nothing.
    }
}
