/*
 * Keeps two process-wide collections with no locking of their own. beginDelayedTransition adds the
 * root to pendingRoots and the transition to the root's list, then starts it through
 * TransitionManager. A listener removes the root from pendingRoots when the transition starts.
 * When it ends, the listener removes the transition from the list and also removes itself.
 */
package transition;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Starts delayed transitions on scene roots through androidx's TransitionManager and keeps track
 * of the roots whose transition has not started yet and of the transitions running on each root.
 */
public final class TransitionCoordinator {
    /** Roots with a delayed transition that has not started yet. */
    public static final ArrayList<ViewGroup> pendingRoots = new ArrayList<>();
    private static final HashMap<ViewGroup, ArrayList<ViewTransition>> runningTransitions = new HashMap<>();

    private TransitionCoordinator() {
    }

    /**
     * Hands out the live map, not a copy.
     */
    public static HashMap<ViewGroup, ArrayList<ViewTransition>> getRunningTransitions() {
        return runningTransitions;
    }

    /** Animates the root's next layout change; a null transition is the default (AutoTransition). */
    public static void beginDelayedTransition(final ViewGroup root, ViewTransition transition) {
        // A null argument gets a new AutoTransition each call, so listeners never pile up on a
        // shared one.
        final ViewTransition viewTransition = transition != null ? transition : new ViewTransition(new AutoTransition());
        // A root whose transition hasn't started yet, or that isn't laid out, is left alone: two
        // calls in the same frame animate only with the first call's transition.
        if (pendingRoots.contains(root) || !ViewCompat.isLaidOut(root)) {
            return;
        }
        // Stays pending until onTransitionStart; if the transition never starts, later calls for
        // this root return early.
        pendingRoots.add(root);
        ArrayList<ViewTransition> list = runningTransitions.get(root);
        // The list is created on first use and stays in the map after it empties.
        if (list == null) {
            list = new ArrayList<>();
            runningTransitions.put(root, list);
        }
        list.add(viewTransition);
        // An effectively final reference for the listener to capture.
        final ArrayList<ViewTransition> rootTransitions = list;
        viewTransition.transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(@NonNull Transition t) {
                pendingRoots.remove(root);
            }

            @Override
            public void onTransitionEnd(@NonNull Transition t) {
                rootTransitions.remove(viewTransition);
                t.removeListener(this);
            }
        });
        // TransitionManager records the root's current state now and animates toward its state
        // after the next layout pass.
        TransitionManager.beginDelayedTransition(root, viewTransition.transition);
    }
}
