/*
 * Holds the divider, icon, title and description views of a category row for subclasses that build
 * it from a layout. No fields are observed, so LOCAL_FIELD_COUNT is 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CategoryBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    /**
     * Kept as a plain View, so no view-specific calls are available on it.
     */
    public final View divider;
    public final TextView description;
    public final ImageView icon;
    public final TextView title;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public CategoryBaseBinding(Object bindingComponent, View root, int localFieldCount,
        View divider, ImageView icon, TextView description, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.description = description;
        this.title = title;
    }

}
