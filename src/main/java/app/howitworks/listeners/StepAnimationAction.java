/*
 * Runs one of two view animations chosen by kind, with primary, second and extra holding arguments
 * specific to that kind. Kind 0 fades in two step views and raises them, and reports completion to
 * the caller's animator listener through the second view. Any other kind restyles an order status
 * label, sets its text and fades it in.
 */
package app.howitworks.listeners;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import app.auth.AnimatorCallbacks;
import app.auth.AppUtilsKt;
import app.order.reminder.OrderStatusView;
import com.app.tgtg.R;
import com.app.tgtg.model.remote.order.OrderState;

import androidx.core.util.Consumer;
import androidx.core.widget.TextViewCompat;

public final class StepAnimationAction implements Consumer {
    public final int kind;
    public final Object primary;
    public final Object second;
    public final Object extra;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    View primaryView = (View) this.primary;
                    View secondaryView = (View) this.second;
                    Animator.AnimatorListener animationListener = (Animator.AnimatorListener) this.extra;
                    ViewPropertyAnimator primaryAnimator = primaryView.animate().alpha(1.0F)
                            .translationYBy(-(float) AppUtilsKt.dpToPx(10)).setDuration(300L);
                    AnimatorCallbacks callbacks = new AnimatorCallbacks(null, null, null, null, 15);
                    callbacks.endCallback = NoOpAnimatorListener.INSTANCE;
                    primaryAnimator.setListener(callbacks);
                    secondaryView.animate().alpha(1.0F).translationYBy(-(float) AppUtilsKt.dpToPx(10)).setDuration(300L)
                            .setListener(animationListener);
                    return;
                }
            default:
                {
                    OrderStatusView statusView = (OrderStatusView) this.primary;
                    OrderState state = (OrderState) this.second;
                    String text = (String) this.extra;
                    // An UNREDEEMED order gets the red bold style, and every other state,
                    // including null, gets the black one.
                    TextViewCompat.setTextAppearance((TextView) statusView.findCachedViewById(R.id.tvStatus),
                            state == OrderState.UNREDEEMED ? R.style.body_bold_red : R.style.body_bold_black);
                    ((TextView) statusView.findCachedViewById(R.id.tvStatus)).setText(text);
                    ((TextView) statusView.findCachedViewById(R.id.tvStatus)).animate().alpha(1.0F);
                    return;
                }
        }
    }

    public StepAnimationAction(View view, Object obj, Object obj2, int i) {
        this.kind = i;
        this.primary = view;
        this.second = obj;
        this.extra = obj2;
    }
}
