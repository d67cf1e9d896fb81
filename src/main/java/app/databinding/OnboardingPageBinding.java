/*
 * Holds the views an onboarding page works with: a Lottie animation, two buttons, the content
 * layout, title and description text, and a screen image. A subclass fills them by passing views
 * in the constructor's parameter order. inflate builds the opt_in_template layout without a
 * parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public abstract class OnboardingPageBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final LottieAnimationView animationView;


    @NonNull
    public final Button closeButton;

    @NonNull
    public final Button nextButton;



    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView screenImage;

    static {
        DEFAULT_VALUE = 0;
    }

    public OnboardingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView lottieAnimationView, ImageView imageView,
            Button button, Button button1,
            ConstraintLayout contentLayout, TextView descriptionText,
            ConstraintLayout constraintLayout, Guideline guideline,
            Guideline guideline1, Guideline guideline2, TextView headerText,
            LinearLayout linearLayout, ImageView screenImage) {

        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = lottieAnimationView;

        // The first button parameter is stored as closeButton and the second as nextButton.
        this.closeButton = button;
        this.nextButton = button1;

        // contentLayout comes from the fifth argument; the later ConstraintLayout argument,
        // constraintLayout, is a separate parameter.
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        // titleText is filled from headerText, the argument just before linearLayout, not from
        // descriptionText.
        this.titleText = headerText;
        this.screenImage = screenImage;


    }

    @NonNull
    public static OnboardingPageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false yields an unattached root. The generic result is
        // cast here, so the binding generated for opt_in_template must extend this class.
        return DataBindingUtil.inflate(inflater, R.layout.opt_in_template, null, false);
    }
}
