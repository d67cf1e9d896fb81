/*
 * Holds the icon of a favourite button and exposes it under the id the favourite view reads it by.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleImageHolder {

    public final ImageView icon;

    public SingleImageHolder(
        @NonNull
        ConstraintLayout rootView,
        @NonNull
        ConstraintLayout iconContainer,
        @NonNull
        ImageView icon,
        @NonNull
        ImageView shadow
    ) {
        // Only the icon is kept; the root, container and shadow are not.
        this.icon = icon;
    }

    /** The icon under the id the favourite view reads it by. */
    public ImageView getIbFavorite() {
        return icon;
    }

}
