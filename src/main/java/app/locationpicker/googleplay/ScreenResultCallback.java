/*
 * Dispatches one Consumer callback to one of six actions chosen by kind, casting the stored target
 * to the type that branch needs. Kinds 0 to 4 are explicit, and every other value takes the
 * default branch. The branches hide the picker tooltip, make a map location layout visible at zero
 * alpha, move on from an email explanation screen, ask before removing a hidden store, dismiss a
 * popup, or show a selected rating star.
 */
package app.locationpicker.googleplay;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity;
import com.app.tgtg.model.remote.item.response.Item;

import app.browse.map.BrowseMapGoogle;
import app.solbenia.DeleteItemAction;
import app.rating.AlertDialogBuilder;
import app.rating.RatingBottomSheet;
import androidx.core.util.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenResultCallback implements Consumer {
    public final int kind;
    /**
     * Its runtime type must match the cast in the branch that kind selects, or accept throws
     * ClassCastException.
     */
    public final Object target;

    public ScreenResultCallback(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i10 = this.kind;
        Object obj2 = this.target;
        switch (i10) {
            case 0:
                GooglePlayLocationPickerView pickerView = (GooglePlayLocationPickerView) obj2;
                Animator animator = (Animator) obj;
                Intrinsics.checkNotNullParameter(pickerView, "this$0");
                ((LinearLayout) pickerView.findCachedViewById(R.id.tooltip)).setVisibility(8);
                return;
            case 1:
                BrowseMapGoogle browseMapGoogle = (BrowseMapGoogle) obj2;
                Animator animator2 = (Animator) obj;
                int i11 = BrowseMapGoogle.LOAD_REASON_NONE;
                Intrinsics.checkNotNullParameter(browseMapGoogle, "this$0");
                // The layout is looked up and null-checked twice, so a missing view skips each
                // step; alpha is set to 0 before it becomes visible, so it appears fully
                // transparent.
                RelativeLayout relativeLayout = (RelativeLayout) browseMapGoogle.findCachedViewById(R.id.locationLayout);
                if (relativeLayout != null) {
                    relativeLayout.setAlpha(0.0f);
                }
                RelativeLayout relativeLayout2 = (RelativeLayout) browseMapGoogle.findCachedViewById(R.id.locationLayout);
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(0);
                    return;
                }
                return;
            case 2:
                EmailExplanationActivity emailExplanationActivity = (EmailExplanationActivity) obj2;
                View view = (View) obj;
                int i12 = EmailExplanationActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(emailExplanationActivity, "this$0");
                // Moves on from the email explanation screen, passing false to navigateNext.
                emailExplanationActivity.navigateNext(false);
                return;
            case 3:
                HiddenStoresActivity solbeNiaActivity = (HiddenStoresActivity) obj2;
                Item item = (Item) obj;
                int i13 = HiddenStoresActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(solbeNiaActivity, "this$0");
                // The item must be non-null; DeleteItemAction is only attached as the dialog's
                // positive button action, so this branch itself removes nothing.
                Intrinsics.checkNotNullExpressionValue(item, "it");
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(solbeNiaActivity);
                alertDialogBuilder.setTitle(R.string.hidden_stores_remove_popup);
                alertDialogBuilder.setPositiveButtonText(R.string.hidden_stores_remove_popup_yes);
                alertDialogBuilder.setPositiveButtonBackground(R.drawable.button_primary_warning_bg_states);
                alertDialogBuilder.setPositiveButtonAction(new DeleteItemAction(solbeNiaActivity, item));
                alertDialogBuilder.setNegativeButtonText(R.string.hidden_stores_remove_popup_no);
                alertDialogBuilder.show();
                return;
            case 4:
                // Here the target is the popup itself rather than a screen; the clicked view is
                // ignored and the popup is dismissed.
                PopupWindow popupWindow = (PopupWindow) obj2;
                View view2 = (View) obj;
                int i14 = AlviZaActivity.VISIBLE;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                return;
            default:
                // Any kind outside 0 to 4 lands here; unlike the star branch in
                // ActivityResultCallback, this one sets the image resource rather than the
                // background.
                ImageView imageView = (ImageView) obj2;
                Animator animator3 = (Animator) obj;
                int i15 = RatingBottomSheet.DEFAULT_STEP;
                Intrinsics.checkNotNullParameter(imageView, "$view");
                imageView.setImageResource(R.drawable.star_selected);
                return;
        }
    }
}
