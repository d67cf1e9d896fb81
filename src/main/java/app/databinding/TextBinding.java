package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with a single text view.
 */
public abstract class TextBinding extends ViewDataBinding{

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          TextView textView){
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
