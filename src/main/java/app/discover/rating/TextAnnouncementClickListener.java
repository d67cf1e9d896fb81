/*
 * Click listener whose kind picks the action: a negative answer on a rating card, copying a
 * consent switch into a view model, or passing the click to TextAnnouncementCardView.b with the
 * stored view and card. The stored view and target are cast according to the kind, so their types
 * must fit the kind chosen at construction.
 */
package app.discover.rating;

import android.view.View;
import android.widget.TextView;

import com.app.tgtg.R;
import com.braze.models.cards.TextAnnouncementCard;
import com.appboy.ui.widget.TextAnnouncementCardView;

import app.databinding.TrackingConsentBinding;

import welrinia.WelriNiaFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class TextAnnouncementClickListener implements View.OnClickListener {

    public final int kind;

    public final Object view;
    public final Object target;

    public TextAnnouncementClickListener(Object view, Object target, int kind) {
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
                // Same treatment as the positive button: green background, white text and no
                // further clicks.
                button.setClickable(false);
                ratingCard.playEntryAnimation();
                // false records that the user would not buy again.
                ratingCard.postWouldBuyAgain(false);
                break;
            case 1:
                WelriNiaFragment welriNia = (WelriNiaFragment)view;
                TrackingConsentBinding binding = (TrackingConsentBinding)target;
                int i = WelriNiaFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(welriNia, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                // The switch's checked state is read at click time and stored as the technical
                // consent.
                welriNia.getViewModel().setTechnicalConsent(binding.technicalSwitch.isChecked());
                break;
            default:
                TextAnnouncementCardView.b((TextAnnouncementCardView)view, (TextAnnouncementCard) target, v);
                break;
        }

    }

}
