/*
 * Holds the views of a row or screen with a title, an optional subtitle, two controls, an icon and
 * a container, built either as a switch variant or a button variant. The controls, icon and
 * container are stored as Object so one class serves both variants, and the getters cast them back
 * to the button variant's types. inflate() builds the button variant from the privacy_action
 * layout through id lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

import widgets.ScrollStateHelper;

public final class PreferenceRowBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * Typed as Object so that either a Switch or a Button fits; getBtnOk casts it back.
     */
    @Nullable
    public final Object primaryControl;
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
     * The switch variant takes its arguments in a different order from the button variant below.
     * Java picks between the two constructors from the static argument types.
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

    /** The button variant's views under the names its screen uses. */
    public TextView getTvTitle() {
        return titleText;
    }

    public TextView getTvDescription() {
        return subtitleText;
    }

    public ImageView getIvCover() {
        // Throws ClassCastException when icon holds a view that is not an ImageView, which the
        // switch constructor allows because it accepts any View.
        return (ImageView) icon;
    }

    public Button getBtnOk() {
        // Switch is itself a subclass of Button, so this cast also succeeds on the switch variant
        // and returns the Switch.
        return (Button) primaryControl;
    }

    public Button getBtnCancel() {
        return (Button) secondaryControl;
    }

    /** Inflates the button variant (privacy_action: toolbar, cover image, title, description, two buttons). */
    @NonNull
    public static PreferenceRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached and its
        // layout_ attributes are not turned into layout params. The caller adds it to a parent.
        View root = inflater.inflate(R.layout.privacy_action, null, false);
        // findViewById returns null for an absent id, and a cast of null succeeds. A missing view
        // therefore shows up only later, as a NullPointerException where it is used.
        return new PreferenceRowBinding((ConstraintLayout) root, (Button) root.findViewById(R.id.btnOk),
                (Button) root.findViewById(R.id.btnCancel), (ImageView) root.findViewById(R.id.ivCover),
                (ConstraintLayout) root.findViewById(R.id.container), ScrollStateHelper.bind(root.findViewById(R.id.toolbar)),
                (TextView) root.findViewById(R.id.tvTitle), (TextView) root.findViewById(R.id.tvDescription));
    }
}
