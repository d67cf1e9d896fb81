/*
 * Abstract binding for a large icon button that keeps its icon and label. It inflates the layout
 * by hand instead of going through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class IconLabelBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    static {
        DEFAULT_VALUE = 0;
    }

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

    @NonNull
    public static IconLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching, so the new view is the layout's own root. If root is given,
        // it still supplies the layout parameters.
        View view = inflater.inflate(R.layout.large_icon_button, root, false);
        if (attachToRoot) {
            // Attaching after inflation adds the view as root's last child.
            root.addView(view);
        }
        // Builds the implementation directly, with no binding component.
        return new IconLabelBindingImpl(null, view);
    }

}
