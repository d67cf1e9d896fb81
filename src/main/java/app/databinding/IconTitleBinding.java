/*
 * Holds the icon image and title text of an icon-with-title row as final fields, set once by the
 * constructor from views the caller has already found.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTitleBinding  {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    public IconTitleBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
                             @NonNull TextView title, @NonNull ConstraintLayout rootLayout) {

        this.icon = icon;
        this.title = title;
    }


}
