/*
 * Abstract binding for one selectable distance row, made of a radio button, a label and the row's
 * root layout. inflate hands locationpicker_distance_item to DataBindingUtil, which creates the
 * generated implementation for that layout.
 */
package app.databinding;

import com.app.tgtg.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order is radio button, root layout, label, and the generated implementation's
     * super call must pass its views in that order.
     */
    public RadioOptionBinding(
        @Nullable Object _bindingComponent,
        @NonNull View _root,
        int _localFieldCount,
        @NonNull RadioButton radioButton,
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    @NonNull
    public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated row is added to root. Otherwise root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.locationpicker_distance_item, root, attachToRoot);
    }
}
