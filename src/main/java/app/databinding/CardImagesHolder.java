package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Plain holder; the root and back card views are accepted but not kept as fields.
 */
public final class CardImagesHolder {

    public final ImageView backImage;

    public final TextView backText;

    public final View divider;

    public final ImageView frontImage;

    /** The card the category view tints. */
    public final CardView card;

    public CardImagesHolder(
        CardView root,
        ImageView frontImage,
        View divider,
        CardView backCard,
        ImageView backImage,
        TextView backText
    ) {
        this.frontImage = frontImage;
        this.divider = divider;
        this.backImage = backImage;
        this.backText = backText;
        this.card = backCard;
    }

    /** The icon and the title under the names the category view reads them by. */
    public ImageView getIcon() {
        return backImage;
    }

    public TextView getTitle() {
        return backText;
    }

}
