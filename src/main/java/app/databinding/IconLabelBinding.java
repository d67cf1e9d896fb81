package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for an icon with a label; it has no variables, so the Impl only tracks the one
 * full-rebind bit.
 */
public abstract class IconLabelBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The zero passed as the local field count by the Impl means nothing is observed.
     */
    public IconLabelBinding(
        @Nullable Object _bindingComponent,
        @NonNull View _root,
        int _localFieldCount,
        @NonNull ImageView icon,
        @NonNull TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

}
