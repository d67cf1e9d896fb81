/*
 * A single Runnable type that performs one of several UI actions, chosen by the kind code given
 * with its target object. Each branch casts the target to the type it expects, so a mismatched
 * pair fails with ClassCastException. Several branches start delayed animations or post delayed
 * work, so their effects appear after run has returned. Kinds 0 and 9 to 11, and any other value,
 * do nothing.
 */
package app.ui.actions;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.x0_2;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.customview.MessageBarView;

import kotlin.jvm.internal.Intrinsics;

import app.order.reminder.CardHeightAnimationListener;
import app.order.reminder.ExpandableCardView;

import app.auth.AppUtilsKt;

import contactus.ContactUsPresenterContract;
import contactus.ContactUsView2;

import app.injection.MainView2;
import app.injection.ViewActionRunnable;

import app.discover.rating.RatingCardView;

import app.databinding.PurchaseSuccessViewBinding;

import actions.ActionHolder;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                break;
            case 1:
                // Runs the holder's current action when this runs; a null action is skipped with
                // no error.
                ActionHolder actionHolder = (ActionHolder)target;
                Intrinsics.checkNotNullParameter(actionHolder, "this$0");
                Runnable runnable = actionHolder.action;
                if (runnable != null) {
                    runnable.run();
                }
                break;
            case 2:
                View view = (View)target;
                int i = MainView2.INITIAL_STATE;
                ViewPropertyAnimator animate = view.animate();
                // The view waits 3000 ms and then fades out over 400 ms while moving up 40 px.
                animate.setDuration(400L);
                animate.alpha(0.0f);
                animate.translationY(-40.0f);
                animate.setStartDelay(3000L);
                // The end action is attached before start() so it belongs to this animation; it
                // fires only when the 3000 ms delay and 400 ms fade complete.
                animate.withEndAction(new ViewActionRunnable(view, 0));
                animate.start();
                break;
            case 3:
                ExpandableCardView expandableCardView = (ExpandableCardView)target;
                int n = 0;
                Intrinsics.checkNotNullParameter(expandableCardView, "this$0");
                ((RelativeLayout) expandableCardView.findCachedView(R.id.wouldBuyAgainLayout)).animate().alpha(0.0f).setDuration(350L);
                int height = ((CardView) expandableCardView.findCachedView(R.id.cardView)).getHeight();
                int height2 = ((TextView) expandableCardView.findCachedView(R.id.cardName)).getHeight();
                int height3 = ((TextView) expandableCardView.findCachedView(R.id.title)).getHeight();
                // Animates from the card's current height to the name and title heights plus 114
                // dp. For example, with heights of 40 px and 60 px the target is 100 px plus 114
                // dp converted to pixels. The listener applies each frame, and the change starts
                // 500 ms after the fade began.
                ValueAnimator ofInt = ValueAnimator.ofInt(new int[] { height, height2 + height3 + AppUtilsKt.dpToPx(114) });
                ofInt.addUpdateListener((ValueAnimator.AnimatorUpdateListener)new CardHeightAnimationListener(expandableCardView, n));
                ofInt.setStartDelay(500L);
                ofInt.setDuration(500L);
                ofInt.start();
                break;
            case 4:
                DonationSuccessActivity donationSuccessActivity = (DonationSuccessActivity)target;
                Intrinsics.checkNotNullParameter(donationSuccessActivity, "this$0");
                ((LottieAnimationView)donationSuccessActivity.findCachedView(R.id.animation)).resumeAnimation();
                break;
            case 5:
                PurchaseSuccessViewBinding binding = (PurchaseSuccessViewBinding)target;
                int m = PurchaseSuccessActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                // 0 is View.VISIBLE.
                binding.contentLayout.setVisibility(0);
                break;
            case 6:
                RatingCardView ratingCardView = (RatingCardView)target;
                int n2 = RatingCardView.INITIAL_RATING;
                Intrinsics.checkNotNullParameter(ratingCardView, "this$0");
                // The posted runnable runs on the main thread 500 ms later, after setupLinkButtons
                // below has already run.
                new Handler(Looper.getMainLooper()).postDelayed((Runnable)new x0_2(ratingCardView, 8), 500L);
                ratingCardView.setupLinkButtons();
                break;
            case 7:
                ContactUsView2 contactUsView2 = (ContactUsView2)target;
                final int o = ContactUsView2.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(contactUsView2, "this$0");
                // The presenter must already be set; if it is not, the Kotlin helper throws
                // instead of skipping the click.
                final ContactUsPresenterContract presenter = contactUsView2.presenter;
                if (presenter != null) {
                    presenter.onCameraClick();
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            case 8:
                MessageBarView messageBarView = (MessageBarView)target;
                Intrinsics.checkNotNullParameter(messageBarView, "this$0");
                // Same pattern as kind 2, but with a shorter 200 ms fade and a 20 px rise after
                // the 3000 ms delay.
                ViewPropertyAnimator animate2 = messageBarView.animate();
                animate2.setDuration(200L);
                animate2.alpha(0.0f);
                animate2.translationY(-20.0f);
                animate2.setStartDelay(3000L);
                animate2.withEndAction(new ViewActionRunnable(messageBarView, 0));
                animate2.start();
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            default:
                break;
        }
    }
}
