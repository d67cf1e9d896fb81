/*
 * Declares the donation card's views as public fields for a subclass to fill, while the base
 * ViewDataBinding handles the binding lifecycle. The fields are final and annotated non-null, so
 * every one must be supplied at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the discover donation card (discover_donation_view); DonationCardBinding fills it.
 */
public abstract class DonationBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final LinearLayout coverImageOverlay;
    @NonNull
    public final Button donationBtn;
    @NonNull
    public final ConstraintLayout donationCard;
    @NonNull
    public final TextView donationTitle;
    @NonNull
    public final ImageView heartLogo;
    @NonNull
    public final ConstraintLayout logos;
    @NonNull
    public final ImageView tgtgLogo;

    /**
     * The subclass passes the views it mapped from the layout. _localFieldCount tells
     * ViewDataBinding how many observable fields it tracks.
     */
    public DonationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ImageView coverImage, @NonNull LinearLayout coverImageOverlay, @NonNull Button donationBtn,
        @NonNull ConstraintLayout donationCard, @NonNull TextView donationTitle, @NonNull ImageView heartLogo,
        @NonNull ConstraintLayout logos, @NonNull ImageView tgtgLogo) {
        // Must run first as the super call. The fields are then set once and cannot change.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.coverImageOverlay = coverImageOverlay;
        this.donationBtn = donationBtn;
        this.donationCard = donationCard;
        this.donationTitle = donationTitle;
        this.heartLogo = heartLogo;
        this.logos = logos;
        this.tgtgLogo = tgtgLogo;
    }
}
