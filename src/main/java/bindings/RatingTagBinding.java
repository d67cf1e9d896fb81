/*
 * Holds the views of one rating tag exactly as the caller passes them, with no lookup or checks.
 * getRoot() returns the rootView given to the constructor, which can be a different view from
 * rootLayout. All fields are final, so a binding is fixed once it is built.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a rating tag (happy_rating_item): the root, the tag layout that changes colour,
 * and the reason text. variant tells which tag layout the views came from.
 */
public final class RatingTagBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View rootLayout;
    @NonNull
    public final View reasonText;
    public final int variant;

    public RatingTagBinding(@NonNull View rootView, @NonNull View rootLayout, @NonNull View reasonText, int variant) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.reasonText = reasonText;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
