/*
 * Runs one deferred UI step for the target it holds. The kind is fixed at construction and picks
 * which cast and call run makes, so target must be of the class that kind expects or the cast
 * throws ClassCastException.
 */
package androidx.emoji2.text;

import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BucketBrowserActivity;
import com.app.tgtg.customview.MessageBarView;

/**
 * A screen's posted step under its minified name; kind picks the screen and the step.
 * 7: the bucket browser shows that an item was added to the favourites.
 * 2: the checkout opened after the user left the payment tells that the order was cancelled.
 * (Kind 6 (order animation) is its screen's to add.)
 */
public final class l_2 implements Runnable {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((EmbeddedCheckoutFragment) target).showCanceledPopup(R.string.order_has_been_canceled_popup_title, R.string.payment_error_description_user_aborted);
                return;
            case 7: {
                // The bar is looked up on every run; if the activity's current layout has no view
                // with this id, the message is skipped rather than failing.
                MessageBarView messageBar = ((BucketBrowserActivity) target).findViewById(R.id.message_bar);
                if (messageBar != null) {
                    messageBar.showMessage(R.string.added_to_favorites_snack_message, R.drawable.ic_heart_small);
                }
                return;
            }
            // Any kind other than 2 or 7 fails here, and only when run is called, not when the
            // object is built.
            default:
                throw new IllegalStateException("l_2 kind " + kind);
        }
    }
}
