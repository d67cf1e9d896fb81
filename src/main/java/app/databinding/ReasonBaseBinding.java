/*
 * Holds a reason row's root layout, radio button and reason text, and inflates the row from
 * bad_order_rating_tag through DataBindingUtil. No fields are observed, so LOCAL_FIELD_COUNT is 0.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.tgtg.R;

public abstract class ReasonBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final RadioButton radioButton;
    public final TextView reasonText;
    public final ConstraintLayout root;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ReasonBaseBinding(Object bindingComponent, View root, int localFieldCount,
        ConstraintLayout rootLayout, RadioButton radioButton, TextView reasonText) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.radioButton = radioButton;
        this.reasonText = reasonText;
    }

    /**
     * The returned binding is whatever the layout maps to, cast to this type. root may be null, in
     * which case the view gets no layout parameters from a parent.
     */
    @NonNull
    public static ReasonBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bad_order_rating_tag, root, attachToRoot);
    }
}
