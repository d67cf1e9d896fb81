/*
 * Consumer that runs one of eight small callbacks, chosen by the action code fixed at
 * construction. Depending on the code, the object passed to accept is an Animator, a View or a
 * Boolean. The Animator cases hide a layout, resize a bottom sheet, switch a rating card to its
 * submitted look, set a heart drawable or reset a map overlay. The View cases go back or clear
 * phone fields, and the Boolean case handles an unlock result. target must have the type that the
 * chosen case casts it to.
 */
package app.morestuff;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity;
import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.LocationpickerOverlayGoogle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.order.reminder.CardHeightAnimationListener;
import app.auth.AnimatorCallbacks;
import app.auth.AppUtilsKt;
import browse.BrowseOverlayListener;
import databinding.EditDataBinding;
import app.databinding.ItemRootBinding;
import androidx.core.util.Consumer;
import kotlin.jvm.internal.Intrinsics;
import app.order.reminder.ExpandableCardView;
import app.order.reminder.TitleOffsetListener;

public final class AnimationEndConsumer implements Consumer {
    /**
     * Chooses the case in accept, and any code above 6 falls to the default overlay reset.
     */
    public final int action;
    /**
     * Object the chosen case works on; it is cast to a different type in each case.
     */
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                final ItemRootBinding this_with = (ItemRootBinding) target;
                final Animator animation = (Animator) obj;
                int i = DiscoverFragment.NO_OFFSET;

                Intrinsics.checkNotNullParameter(this_with, "$this_with");
                View rootLayout = this_with.rootLayout;
                // Only the root layout's visibility changes; the animator argument is never read.
                rootLayout.setVisibility(8);
                return;
            case 1:
                OrderActivity this$0 = (OrderActivity) target;
                final Animator animation2 = (Animator) obj;
                int i2 = OrderActivity.DEFAULT_FLAGS;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final BottomSheetBehavior<View> behavior = this$0.bottomsheetBehavior;

                // bottomsheetBehavior is a late-initialised property, so reaching this point
                // before it is set throws instead of returning quietly.
                if (behavior == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomsheetBehavior");
                    throw null;
                }
                int peekHeight = behavior.getPeekHeight();
                int dpToPx = AppUtilsKt.dpToPx(92);
                // Animates the sheet from its current peek height to 92 dp, converted to pixels by
                // the shared helper.
                this$0.animateSheetOffset(peekHeight, dpToPx);
                return;
            case 2:
                final ExpandableCardView this$02 = (ExpandableCardView) target;
                final Animator animation3 = (Animator) obj;

                Intrinsics.checkNotNullParameter(this$02, "this$0");
                int i3 = ExpandableCardView.DEFAULT_FLAGS;

                Button btnSubmit = (Button) this$02.findCachedViewById(R.id.btnSubmit);
                // The button's animator still holds the listener that led here: dropped, so this
                // fade does not run this step again.
                btnSubmit.animate().setListener(null).alpha(0.0f).setDuration(500);
                ((Button) this$02.findCachedViewById(R.id.btnSubmit)).setEnabled(false);
                // The title fades on the same 500 ms timing as the button, and each fade starts at
                // once, without waiting for the others.
                TextView title = (TextView) this$02.findCachedViewById(com.appboy.R.id.title);
                title.animate().alpha(0.0f).setDuration(500);

                // titlePost starts transparent but visible, so it is laid out and measurable while
                // still unseen.
                final TextView titlePost = (TextView) this$02.findCachedViewById(R.id.titlePost);
                titlePost.setAlpha(0.0f);
                titlePost.setVisibility(View.VISIBLE);

                // Every view in animatedViews fades out on the same 500 ms timing.
                for (View view : this$02.animatedViews) {
                    view.animate().alpha(0.0f).setDuration(500);
                }

                final View titlePostView = (TextView) this$02.findCachedViewById(R.id.titlePost);
                Intrinsics.checkNotNullExpressionValue(titlePostView, "titlePost");

                ViewTreeObserver viewTreeObserver = titlePostView.getViewTreeObserver();
                // The listener is registered on the layout observer, so it runs after a layout
                // pass, when titlePost has a measured size.
                viewTreeObserver.addOnGlobalLayoutListener(new TitleOffsetListener(titlePostView, this$02));

                // The start height is the card's current height. The target is the card name,
                // title and helper text heights plus dpToPx(206). For example, 40, 60 and 30 px
                // with dpToPx returning 412 animate the card from its height to 542 px.
                int measuredHeight = ((CardView) this$02.findCachedViewById(R.id.cardView)).getHeight();
                int measuredHeight2 = ((TextView) this$02.findCachedViewById(R.id.cardName)).getHeight();
                int measuredHeight3 = ((TextView) this$02.findCachedViewById(com.appboy.R.id.title)).getHeight() + measuredHeight2;
                int measuredHeight4 = ((TextView) this$02.findCachedViewById(R.id.ratingHelperText)).getHeight() + measuredHeight3;
                // The title's height still counts while it fades, because alpha does not change
                // layout size.
                int dpToPx2 = AppUtilsKt.dpToPx(206);

                ValueAnimator animationHeightOfCard = ValueAnimator.ofInt(measuredHeight, measuredHeight4 + dpToPx2);

                AnimatorCallbacks animatorCallbacks = new AnimatorCallbacks(null, null, null, null, 15);
                // Only endCallback is assigned after construction, with a BrowseOverlayListener on
                // the card and code 5.
                animatorCallbacks.endCallback = new BrowseOverlayListener(this$02, 5);

                final Animator.AnimatorListener animatorListener = animatorCallbacks;
                animationHeightOfCard.addListener(animatorListener);

                // Each frame of the height animation goes to CardHeightAnimationListener, which is
                // given the card.
                final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new CardHeightAnimationListener(this$02, 0);
                animationHeightOfCard.addUpdateListener(animatorUpdateListener);
                final long duration = 250L;
                animationHeightOfCard.setDuration(duration);
                final long startDelay = 500L;
                // The 500 ms delay equals the fade length, so the 250 ms height change starts once
                // the fades end.
                animationHeightOfCard.setStartDelay(startDelay);
                animationHeightOfCard.start();
                return;
            case 3:
                AddVoucherActivity this$03 = (AddVoucherActivity) target;
                final View view2 = (View) obj;
                int i4 = AddVoucherActivity.UNSET_FLAGS;

                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The click is handled like a back press, so the activity's normal back handling
                // decides where to go.
                this$03.onBackPressed();
                return;
            case 4:
                EditDataBinding this_with2 = (EditDataBinding) target;
                final View v = (View) obj;
                int i5 = EditDataActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this_with2, "$this_with");

                // Resets the phone fields: the prefix keeps only a plus sign and the number is
                // emptied; the clicked view is not read.
                this_with2.phonePrefix.setText("+");
                this_with2.phoneNumber.setText("");
                return;
            case 5:
                UnlockHiddenStoreActivity this$04 = (UnlockHiddenStoreActivity) target;
                final Boolean finished = (Boolean) obj;
                int i6 = UnlockHiddenStoreActivity.DEFAULT_FLAGS;

                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // A null Boolean fails here, before it would be unboxed in the if below.
                Intrinsics.checkNotNull(finished);

                if (finished) {
                    Intent intent;

                    // At the task root there is no screen below to return to, so
                    // HiddenStoresActivity is started with SHOW_UNLOCK_SUCCESS. Otherwise only a
                    // result code is set for the caller.
                    if (this$04.isTaskRoot()) {
                        intent = new Intent(this$04, HiddenStoresActivity.class);
                        intent.putExtra("SHOW_UNLOCK_SUCCESS", true);
                        this$04.startActivity(intent);
                        this$04.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                    } else {
                        this$04.setResult(-1);
                    }
                    // This runs on both paths just before finish, after the right-to-left
                    // transition in the task-root case.
                    this$04.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right);
                    // The keyboard is hidden before finishing so it does not stay open over the
                    // next screen.
                    AppUtilsKt.hideKeyboard(this$04);
                    this$04.finish();
                } else {
                    // On a false result the screen stays open and shows the unlock error.
                    this$04.showError(R.string.unlock_hidden_store_error);
                }
                return;
            case 6:
                View heartView = (View) target;
                Animator anim = (Animator) obj;
                int i8 = FavoriteIconView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(heartView, "$view");

                // target here is the heart view itself, not a screen.
                heartView.setBackgroundResource(R.drawable.ic_heart_white_active);
                return;
            default:
                final LocationpickerOverlayGoogle this$05 = (LocationpickerOverlayGoogle) target;
                final Animator animation4 = (Animator) obj;
                int i7 = LocationpickerOverlayGoogle.DEFAULT_FLAGS;

                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // Clears the overlay's offset and its animating flag, so later reads see it at
                // rest.
                this$05.offset = 0.0f;
                this$05.animating = false;
        }
    }


    public AnimationEndConsumer(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
