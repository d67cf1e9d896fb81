/*
 * Binds onboarding_fragment, whose views are a back arrow, a ViewPager2 with its tab layout, and
 * four buttons. bind receives the already inflated root and looks up each view by ID in a fixed
 * order. On the first miss it leaves the labeled block and throws, naming that view's resource;
 * only when all seven views are found does it build the binding. getRoot returns the LinearLayout
 * root, so the layout's top element must be a LinearLayout or the cast in bind fails.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for onboarding_fragment.
 */
public final class OnboardingFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivBackArrow;
    @NonNull
    public final ViewPager2 onboardingViewPager;
    @NonNull
    public final TabLayout onboardingTabLayout;
    @NonNull
    public final Button btnSkip;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final Button btnGotIt;

    /**
     * Private. The fields are final and set once, so a binding always refers to the views of a
     * single inflation.
     */
    private OnboardingFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackArrow, @NonNull ViewPager2 onboardingViewPager, @NonNull TabLayout onboardingTabLayout, @NonNull Button btnSkip, @NonNull Button btnBack, @NonNull Button btnNext, @NonNull Button btnGotIt) {
        this.rootView = rootView;
        this.ivBackArrow = ivBackArrow;
        this.onboardingViewPager = onboardingViewPager;
        this.onboardingTabLayout = onboardingTabLayout;
        this.btnSkip = btnSkip;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.btnGotIt = btnGotIt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingFragmentBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, if btnBack is absent, id equals
        // R.id.btnBack when the block is left, and btnNext and btnGotIt are never searched.
        int id;
        missingId: {
            id = R.id.ivBackArrow;
            ImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivBackArrow == null) {
                break missingId;
            }
            id = R.id.onboardingViewPager;
            ViewPager2 onboardingViewPager = ViewBindings.findChildViewById(rootView, id);
            if (onboardingViewPager == null) {
                break missingId;
            }
            id = R.id.onboardingTabLayout;
            TabLayout onboardingTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTabLayout == null) {
                break missingId;
            }
            id = R.id.btnSkip;
            Button btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }
            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.btnGotIt;
            Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
            if (btnGotIt == null) {
                break missingId;
            }
            // The root is cast only here, after every lookup has succeeded, so a wrong root type
            // shows up as ClassCastException rather than as a missing-view error.
            return new OnboardingFragmentBinding((LinearLayout) rootView, ivBackArrow, onboardingViewPager, onboardingTabLayout, btnSkip, btnBack, btnNext, btnGotIt);
        }
        // Resolves the numeric ID to its resource name for the message; the error thrown is a
        // plain NullPointerException, not a custom type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
