/*
 * Click listener whose kind picks the action: kind 0 handles a positive answer on a rating card,
 * and any other kind passes the click to ShortNewsCardView.b together with the stored view and
 * card.
 */
package app.discover.rating;

import android.view.View;
import android.widget.TextView;

import com.app.tgtg.R;
import com.braze.models.cards.ShortNewsCard;
import com.appboy.ui.widget.ShortNewsCardView;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class ShortNewsClickListener implements View.OnClickListener {

    public final int kind;

    public final Object view;
    public final Object target;

    public ShortNewsClickListener(View view, Object target, int kind) {
        this.kind = kind;
        this.view = view;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                TextView button = (TextView)view;
                RatingCardView ratingCard = (RatingCardView)target;
                Intrinsics.checkNotNullParameter(button, "$this_with");
                Intrinsics.checkNotNullParameter(ratingCard, "this$0");
                button.setBackground(button.getContext().getDrawable(R.drawable.round_corners_button_green));
                button.setTextColor(ContextCompat.getColor(button.getContext(), android.R.color.white));
                // Marks the answer in place with a green background, white text and no further
                // clicks.
                button.setClickable(false);
                ratingCard.playEntryAnimation();
                // true records that the user would buy again; the matching negative button posts
                // false.
                ratingCard.postWouldBuyAgain(true);
                break;
            default:
                ShortNewsCardView.b((ShortNewsCardView)view, (ShortNewsCard)target, v);
                break;
        }
    }

}
