/*
 * Binds onboarding_view, a single onboarding page with a Lottie animation, a title and a body
 * text. bind looks the three views up by ID, in that order, inside a labeled block. A miss breaks
 * out with id naming the absent view; that ID is turned into a resource name and thrown as a
 * NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * View binding for onboarding_view.
 */
public final class OnboardingViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LottieAnimationView lottieAnimationView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvBody;

    private OnboardingViewBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView tvTitle, @NonNull TextView tvBody) {
        this.rootView = rootView;
        this.lottieAnimationView = lottieAnimationView;
        this.tvTitle = tvTitle;
        this.tvBody = tvBody;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingViewBinding bind(@NonNull View rootView) {
        // Declared outside the block so its last value survives a break and decides which view the
        // error names.
        int id;
        missingId: {
            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvBody;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }
            // Reached only when all three lookups returned non-null; the root must be a
            // LinearLayout for this cast to succeed.
            return new OnboardingViewBinding((LinearLayout) rootView, lottieAnimationView, tvTitle, tvBody);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
