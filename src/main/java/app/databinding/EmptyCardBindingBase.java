/*
 * Abstract base for the empty-state card binding. It keeps the animation, image, button and root
 * views. The root is reachable as rootLayout, toolbar, progress and getContainer(), all of them
 * the same ConstraintLayout, and hint is the description text. Code written against any of those
 * names therefore acts on one view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyCardBindingBase extends ViewDataBinding {


    @NonNull
    public final com.airbnb.lottie.LottieAnimationView emptyCardAnimation;
    @NonNull
    public final ImageView emptyStateImage;
    @NonNull
    public final Button gotoDiscoverBtn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /** The description under the header, a hint to discover stores. */
    @NonNull
    public final TextView hint;
    /** The card's container under the name the insets listener pads it by. */
    @NonNull
    public final android.view.ViewGroup toolbar;
    /** The card as a whole, hidden once the list has rows. */
    @NonNull
    public final View progress;

    /**
     * Because toolbar and progress are both assigned rootLayout, setting progress to GONE hides
     * the whole card, image, animation and button included. Padding toolbar likewise pads the
     * whole card.
     */
    public EmptyCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull TextView description, @NonNull com.airbnb.lottie.LottieAnimationView emptyCardAnimation,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout, @NonNull ImageView emptyStateImage,
        @NonNull androidx.constraintlayout.widget.Guideline gLeft,
        @NonNull androidx.constraintlayout.widget.Guideline gRight, @NonNull Button gotoDiscoverBtn, @NonNull TextView header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyCardAnimation = emptyCardAnimation;
        this.rootLayout = rootLayout;
        this.emptyStateImage = emptyStateImage;
        this.gotoDiscoverBtn = gotoDiscoverBtn;
        this.hint = description;
        this.toolbar = rootLayout;
        this.progress = rootLayout;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getContainer() {
        // Returns the same object that toolbar and progress hold.
        return rootLayout;
    }

    @NonNull
    public com.airbnb.lottie.LottieAnimationView getEmptyAnimation() {
        // Getter for emptyCardAnimation, returning the same view as the public field.
        return emptyCardAnimation;
    }



}
