/*
 * Routes one Consumer callback to one of nine screen-specific actions, chosen by the integer kind
 * fixed at construction. The stored target is cast to the type that branch expects, so kind and
 * target must be paired consistently or accept throws ClassCastException. Kinds 0 to 7 each have
 * their own case. Kind 8 and every other value share the default branch, which finishes the
 * location picker overlay animation. The argument passed to accept is cast per case to a View,
 * Animator or Editable but is otherwise never read.
 */
package app.locationpicker.googleplay;

import android.animation.Animator;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.app.tgtg.customview.LocationpickerOverlayGoogle;

import app.auth.AppUtilsKt;
import app.browse.map.BrowseMapGoogle;
import app.discover.rating.RatingCardView;
import app.editdata.ui.EditDataPhoneRunnable;
import androidx.core.util.Consumer;
import app.postpurchase.EmailPromptView;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultCallback implements Consumer {
    /**
     * Selects the branch in accept; any value other than 0 through 7 takes the default branch.
     */
    public final int kind;
    /**
     * Receiver of the chosen action; its runtime type must match the cast in the branch that kind
     * selects.
     */
    public final Object target;

    public ActivityResultCallback(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i10 = this.kind;
        Object obj2 = this.target;
        switch (i10) {
            case 0:
                // Dismissing search runs in a fixed order: the keyboard is hidden through the
                // activity, the view is told directly via onKeyboardHidden, and then the search
                // area is collapsed.
                GooglePlayLocationPickerView pickerView = (GooglePlayLocationPickerView) obj2;
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(pickerView, "this$0");
                AppUtilsKt.hideKeyboard(pickerView.activity);
                pickerView.onKeyboardHidden();
                pickerView.setSearchExpanded(false);
                return;
            case 1:
                BrowseMapGoogle browseMapGoogle = (BrowseMapGoogle) obj2;
                Animator animator = (Animator) obj;
                int i11 = BrowseMapGoogle.LOAD_REASON_NONE;
                Intrinsics.checkNotNullParameter(browseMapGoogle, "this$0");
                // Whenever this fires with an Animator, the map's marker animation is cancelled
                // and nothing else changes.
                browseMapGoogle.cancelMarkerAnimation();
                return;
            case 2:
                OrderActivity orderActivity = (OrderActivity) obj2;
                Animator animator2 = (Animator) obj;
                int i12 = OrderActivity.defaultValue;
                Intrinsics.checkNotNullParameter(orderActivity, "this$0");
                // Only the flag is set here; no view is shown or hidden by this branch.
                orderActivity.tooltipVisible = true;
                return;
            case 3:
                EmailPromptView emailPromptView = (EmailPromptView) obj2;
                View view2 = (View) obj;
                // The click is handed to the view's helper, and the View argument is ignored.
                emailPromptView.helper.handleClick();
                return;
            case 4:
                PhoneExplanationActivity phoneExplanationActivity = (PhoneExplanationActivity) obj2;
                View view3 = (View) obj;
                int i13 = PhoneExplanationActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(phoneExplanationActivity, "this$0");
                // Moves on from the phone explanation screen, passing false to navigateNext.
                phoneExplanationActivity.navigateNext(false);
                return;
            case 5:
                View view4 = (View) obj2;
                Animator animator3 = (Animator) obj;
                int i14 = RatingCardView.INITIAL_RATING;
                Intrinsics.checkNotNullParameter(view4, "$view");
                // Marks a star as selected by swapping the target view's background, not its
                // image.
                view4.setBackgroundResource(R.drawable.star_selected);
                return;
            case 6:
                PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) obj2;
                View view5 = (View) obj;
                int i15 = PaymentDetailActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(paymentDetailActivity, "this$0");
                // Opens the add-voucher screen from payment details with a "code" string extra set
                // to the empty literal.
                Intent intent = new Intent(paymentDetailActivity, AddVoucherActivity.class);
                intent.putExtra("code", "");
                paymentDetailActivity.startActivity(intent);
                return;
            case 7:
                AddVoucherActivity addVoucherActivity = (AddVoucherActivity) obj2;
                Editable editable = (Editable) obj;
                int i16 = AddVoucherActivity.UNSET_FLAGS;
                Intrinsics.checkNotNullParameter(addVoucherActivity, "this$0");
                // Any edit to the voucher text removes the error label (8 is View.GONE);
                // checkNotNull throws if the cached lookup returns null.
                TextView textView = (TextView) addVoucherActivity.findViewCachedById(R.id.tvError);
                Intrinsics.checkNotNull(textView);
                textView.setVisibility(8);
                return;
            case 8:
                EditDataActivity editDataActivity = (EditDataActivity) obj2;
                View view6 = (View) obj;
                int i17 = EditDataActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(editDataActivity, "this$0");
                // The phone number and country code are read before the user's fields are blanked,
                // so the runnable given to the confirmation holds the previous values; swapping
                // these steps would hand it the cleared values instead.
                String r10 = editDataActivity.getViewModel().getPhoneNumber();
                String q10 = editDataActivity.getViewModel().getPhoneCountryCode();
                editDataActivity.getViewModel().repository.getUser().setPhoneNumber("");
                editDataActivity.getViewModel().repository.getUser().setPhoneCountryCode("");
                editDataActivity.showConfirmation(new EditDataPhoneRunnable(editDataActivity, r10, q10));
                return;
            default:
                // Kind 8 and any other value outside 0 to 7 land here: the overlay is marked as
                // finished animating and its progress is rewound to zero.
                LocationpickerOverlayGoogle locationpickerOverlayGoogle = (LocationpickerOverlayGoogle) obj2;
                Animator animator4 = (Animator) obj;
                int i18 = LocationpickerOverlayGoogle.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(locationpickerOverlayGoogle, "this$0");
                locationpickerOverlayGoogle.animationProgress = 0.0f;
                locationpickerOverlayGoogle.animationDone = true;
                return;
        }
    }
}
