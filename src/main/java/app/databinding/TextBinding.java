/*
 * Holds the single label view of the add-something button layout and inflates that layout through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class TextBinding extends ViewDataBinding{

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView tvAddSomethingLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          TextView textView){
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAddSomethingLabel = textView;
    }

    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to TextBinding, so the binding generated for
        // add_something_button must extend this class. The root and attachToRoot arguments go
        // straight to the inflater.
        return DataBindingUtil.inflate(inflater, R.layout.add_something_button, root, attachToRoot);
    }
}
