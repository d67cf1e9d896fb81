/*
 * Wraps an inflated layout whose root is a FrameLayout and which holds a FrameLayout child with
 * the overlayContainer id. bind() finds that child, and getRoot() returns the root.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding for embedded.
 */
public final class EmbeddedBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout overlayContainer;

    private EmbeddedBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout overlayContainer) {
        this.rootView = rootView;
        this.overlayContainer = overlayContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmbeddedBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the labelled block with break skips the return and reaches the error path with
        // id still set, so the message names the id whose lookup failed.
        missingId: {
            id = R.id.overlayContainer;
            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayContainer == null) {
                break missingId;
            }
            // A root that is not a FrameLayout fails this cast with a ClassCastException.
            return new EmbeddedBinding((FrameLayout) rootView, overlayContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
