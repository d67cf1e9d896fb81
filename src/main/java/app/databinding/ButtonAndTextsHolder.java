/*
 * Holds the button and three text views of a card, and exposes them again under the accessor names
 * its callers use. The root and icon passed to the constructor are not kept.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonAndTextsHolder {

    public final Button button;

    public final TextView titleText;

    public final TextView descriptionText;

    public final TextView footerText;

    public ButtonAndTextsHolder(
            ConstraintLayout rootView,
            Button button,
            ImageView icon,
            TextView titleText,
            TextView descriptionText,
            TextView footerText
    ) {
        this.button = button;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }

    /** The names the card's callers read the same views under. */
    public Button getBtnEdit() {
        return button;
    }

    public TextView getHeaderView() {
        return titleText;
    }

    /**
     * Returns the same view as getHeaderView, so text set through one accessor shows through the
     * other.
     */
    public TextView getBucketTitle() {
        return titleText;
    }

    public TextView getSubtext() {
        return descriptionText;
    }

    /**
     * Returns footerText, not descriptionText. getSubtext is the accessor that returns
     * descriptionText.
     */
    public TextView getDescription() {
        return footerText;
    }

}
