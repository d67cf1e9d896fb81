/*
 * Wraps the root LinearLayout of the recommendation preferences layout; no child views are bound.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * View binding for recommendation_preferences.
 */
public final class RecommendationPreferencesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private RecommendationPreferencesBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendationPreferencesBinding bind(@NonNull View rootView) {
        // Nothing is looked up, so no missing-view error can occur; a root that is not a
        // LinearLayout throws ClassCastException.
        return new RecommendationPreferencesBinding((LinearLayout) rootView);
    }
}
