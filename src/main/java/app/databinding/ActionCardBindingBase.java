/*
 * Abstract data-binding base for the generic error card. It holds the card's button, icon, title
 * and subtitle views and its ConstraintLayout root as final fields, and inflate() builds the
 * concrete binding for the generic_error_view layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.tgtg.R;

public abstract class ActionCardBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final Button errorActionBtn;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActionCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout root, @NonNull Button primaryButton,
            @NonNull ImageView icon, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The constructor's primaryButton argument is stored under the name errorActionBtn, so the
        // constructor and the field use different names for the same view.
        this.errorActionBtn = primaryButton;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ActionCardBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class from the layout id. With attachToRoot true the
        // inflated view is added to root. With a null root, the layout's own layout_ attributes
        // get no parent to resolve against.
        return DataBindingUtil.inflate(inflater, R.layout.generic_error_view, root, attachToRoot);
    }
}
