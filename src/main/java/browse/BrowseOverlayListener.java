/*
 * Acts as an animator-end callback that switches on kind. Only kind 5 does anything, and it treats
 * target as an ExpandableCardView; any other kind leaves the animation end unhandled.
 */
package browse;

import android.animation.Animator;
import android.view.View;

import androidx.core.util.Consumer;

import com.app.tgtg.R;

import app.events.DelayedBannerPrompt;
import app.order.reminder.ExpandableCardView;

/**
 * Animation-end step of the order rating card. Kind 5: once the card has grown to its post-rating
 * height, the post-rating title (laid out at alpha 0) fades in and the order is loaded again.
 */
public final class BrowseOverlayListener implements Consumer<Animator> {
    public final Object target;
    public final int kind;

    public BrowseOverlayListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Animator animator) {
        if (kind == 5) {
            // The cast fails unless target is an ExpandableCardView, and the looked-up view is
            // used with no null check, so the card must contain a titlePost view.
            View titlePost = ((ExpandableCardView) target).findCachedView(R.id.titlePost);
            titlePost.animate().alpha(1.0f).setDuration(500);
            // The order screen loads the order again, now rated, and binds the card to it: a rating
            // of 4 or 5 then asks "would buy again", a lower one offers contact.
            new DelayedBannerPrompt(titlePost.getContext(), 5).run();
        }
    }
}
