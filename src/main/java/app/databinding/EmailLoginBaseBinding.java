/*
 * Holds the views of the email prompt layout: two buttons, the email field, the logo animation,
 * and the title, hint and error texts. No fields are observed, so LOCAL_FIELD_COUNT is 0.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class EmailLoginBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final Button negativeButton;
    /**
     * The positive action is an AppCompatImageButton, unlike the plain Button used for the
     * negative action.
     */
    public final AppCompatImageButton positiveButton;
    public final ConstraintLayout root;
    public final TextInputEditText emailField;
    public final LottieAnimationView logo;
    public final TextView errorText;
    public final TextView hintText;
    public final TextView title;
    /** The logo animation and the error text under the names the prompt's listeners read. */
    public final LottieAnimationView animationView;
    public final TextView errorView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameters arrive in fixed roles: rootLayout is stored as root, and the logo and error text
     * are each stored twice.
     */
    public EmailLoginBaseBinding(Object bindingComponent, View root, int localFieldCount,
        Button negativeButton, AppCompatImageButton positiveButton, ConstraintLayout rootLayout,
        ConstraintLayout constraintLayout, Guideline guideImageLeft,
        Guideline guideImageRight, Guideline guideline,
        LottieAnimationView logo, TextInputEditText emailField, TextView title,
        TextView errorText, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.root = rootLayout;
        this.logo = logo;
        this.emailField = emailField;
        this.title = title;
        this.errorText = errorText;
        this.hintText = hintText;
        // These aliases share the same instances as logo and errorText, so a change made through
        // one name shows through the other.
        this.animationView = logo;
        this.errorView = errorText;
    }

}
