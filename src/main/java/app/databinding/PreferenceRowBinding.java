package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import widgets.ScrollStateHelper;

/**
 * Row binding with two layouts: one built from switches and one built from buttons, an icon and a
 * container.
 */
public final class PreferenceRowBinding {
    @NonNull
    public final ConstraintLayout root;
    @Nullable
    public final Object primaryControl;
    /**
     * This field is marked NonNull, but both constructors take it without a null check.
     */
    @NonNull
    public final Object secondaryControl;
    @Nullable
    public final Object icon;
    @NonNull
    public final Object container;
    @NonNull
    public final ScrollStateHelper extraBinding;
    @NonNull
    public final TextView titleText;
    @Nullable
    public final TextView subtitleText;

    /**
     * Switch variant: icon and container are plain views, and the arguments are in a different
     * order from the other constructor.
     */
    public PreferenceRowBinding(@NonNull ConstraintLayout root, Switch primaryControl,
            Switch secondaryControl, ScrollStateHelper extraBinding, @NonNull TextView titleText,
            TextView subtitleText, View icon, View container) {
        this.root = root;
        this.primaryControl = primaryControl;
        this.secondaryControl = secondaryControl;
        this.extraBinding = extraBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.container = container;
    }

    /**
     * Button variant: the icon and container types are fixed, and the extra binding comes before
     * the title.
     */
    public PreferenceRowBinding(@NonNull ConstraintLayout root, Button primaryControl,
            Button secondaryControl, ImageView icon,
            ConstraintLayout container, ScrollStateHelper extraBinding, @NonNull TextView titleText,
                                TextView subtitleText) {
        this.root = root;
        this.primaryControl = primaryControl;
        this.secondaryControl = secondaryControl;
        this.icon = icon;
        this.container = container;
        this.extraBinding = extraBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
