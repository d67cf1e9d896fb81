/*
 * Holds the four views of an animated header layout as final fields: a Lottie animation, a close
 * image, the root constraint layout and a title. A generated subclass fills them through the
 * constructor, and inflate builds the layout through DataBindingUtil.
 */
package app.databinding;

import androidx.annotation.Nullable;
import com.app.tgtg.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedHeaderBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public AnimatedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView lottieAnimationView, ImageView imageView,
            ConstraintLayout rootLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);

        // Each field takes the argument in the same position, so a subclass must pass its mapped
        // views in this order: animation, close image, root layout, title.
        this.animationView = lottieAnimationView;
        this.closeButton = imageView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;

    }

    @NonNull
    public static AnimatedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding generated for discover_how_does_it_work, and the
        // generic result is cast to this class here. That binding must therefore extend
        // AnimatedHeaderBinding, or the call throws a ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.discover_how_does_it_work, root, attachToRoot);
    }
}
