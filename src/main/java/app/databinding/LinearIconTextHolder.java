/*
 * Holds the container, icon and label of an icon-and-text row; the root passed in is not kept.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearIconTextHolder {

    public final LinearLayout container;

    public final ImageView iconView;

    public final TextView labelView;

    public LinearIconTextHolder(
        LinearLayout rootView,
        LinearLayout container,
        ImageView iconView,
        TextView labelView
    ) {
        this.container = container;
        this.iconView = iconView;
        this.labelView = labelView;
    }

}
