/*
 * Pairs one androidx Transition with a root-level stop: forceToEnd ignores the held transition and
 * ends every transition TransitionManager runs on the given root.
 */
package transition;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/** One delayed transition run on a scene root (an androidx Transition). */
public class ViewTransition {
    public final Transition transition;

    public ViewTransition(Transition transition) {
        this.transition = transition;
    }

    /** Ends the root's running transitions at once, so its views take their end state. */
    public void forceToEnd(ViewGroup root) {
        TransitionManager.endTransitions(root);
    }
}
