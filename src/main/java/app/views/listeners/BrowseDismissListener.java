/*
 * Routes one Consumer type to eight different screen callbacks. The constructor stores a target
 * and an int type, and accept casts the target, plus the accepted value where a branch uses it, to
 * the classes that type selects. Types 0 to 6 each choose a fixed screen class, and any other
 * value runs the default branch for LocationpickerOverlayHuawei. The accepted value is cast to
 * Animator in branches 0, 5 and default, to Editable in branch 1, and ignored elsewhere. A target
 * of the wrong class throws ClassCastException when accept runs.
 */
package app.views.listeners;

import androidx.core.util.Consumer;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.AnimatorCallbacks;
import app.auth.AppUtilsKt;
import app.browse.map.BrowseMapGoogle;
import app.databinding.ItemDetailBinding;
import app.discover.rating.RatingCardView;
import app.discover.rating.RowOffsetLayoutListener;
import app.locationpicker.ItemClickListener;
import app.locationpicker.LocationPickerView;
import app.locationpicker.googleplay.GooglePlayLocationPickerView;
import app.locationpicker.googleplay.TouchListener;
import app.discover.rating.AnimatorUpdateListener;
import app.postpurchase.EmailPromptView;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.app.tgtg.customview.LocationpickerOverlayHuawei;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import locationpicker.LocationPickerPresenter;

public final class BrowseDismissListener implements Consumer {
    public final int type;
    public final Object target;

    public BrowseDismissListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ItemViewActivity itemViewActivity = (ItemViewActivity) obj2;
                Animator animator = (Animator) obj;
                int itemRequestCode = ItemViewActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
                // binding is read once into a local. When it is null, the branch ends in Kotlin's
                // uninitialized-property exception without touching any view.
                ItemDetailBinding itemDetailBinding = itemViewActivity.binding;
                if (itemDetailBinding != null) {
                    TextView textView = itemDetailBinding.addressText;
                    textView.setText(itemViewActivity.getText(R.string.store_item_label_window_closed));
                    textView.setBackground(itemViewActivity.getDrawable(R.drawable.item_view_status_gray));
                    // Set after setBackground, because a new background drawable can apply its own
                    // padding and would override values set before it.
                    textView.setPadding(AppUtilsKt.dpToPx(8), AppUtilsKt.dpToPx(4), AppUtilsKt.dpToPx(8), AppUtilsKt.dpToPx(4));
                    // Fades the label from its current alpha to full opacity over 500 ms, started
                    // explicitly.
                    textView.animate().alpha(1.0f).setDuration(500).start();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                GooglePlayLocationPickerView googlePlayLocationPickerView = (GooglePlayLocationPickerView) obj2;
                Editable editable = (Editable) obj;
                int pickerRequestCode = GooglePlayLocationPickerView.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(googlePlayLocationPickerView, "this$0");
                Intrinsics.checkNotNullParameter(editable, "s");
                BottomSheetBehavior<View> sheetBehavior = googlePlayLocationPickerView.getSheetBehavior();
                // True only when the sheet state is 3 and the text has 3 or more characters. For
                // example, "caf" in state 3 enters, while "ca" in state 3, or "cafe" in any other
                // state, falls through to the reset below.
                if (!(!(sheetBehavior != null && sheetBehavior.getState() == 3) || editable.length() <= 2)) {
                    LocationPickerPresenter locationPickerPresenter = googlePlayLocationPickerView.presenter;
                    if (locationPickerPresenter != null) {
                        // Hands the full text to the presenter and switches the field to its
                        // active look. The progress is set to GONE, the error label to INVISIBLE,
                        // the right padding to dpToPx(10), a close icon appears on the right, and
                        // TouchListener type 0 is attached to the field.
                        locationPickerPresenter.setSearchText(editable.toString());
                        ((ProgressBar) googlePlayLocationPickerView.findCachedView(R.id.progress)).setVisibility(8);
                        ((TextView) googlePlayLocationPickerView.findCachedView(R.id.searchFieldError)).setVisibility(4);
                        ((EditText) googlePlayLocationPickerView.findCachedView(R.id.searchField)).setPadding(((EditText) googlePlayLocationPickerView.findCachedView(R.id.searchField)).getPaddingLeft(), ((EditText) googlePlayLocationPickerView.findCachedView(R.id.searchField)).getPaddingTop(), AppUtilsKt.dpToPx(10), ((EditText) googlePlayLocationPickerView.findCachedView(R.id.searchField)).getPaddingBottom());
                        ((EditText) googlePlayLocationPickerView.findCachedView(R.id.searchField)).setCompoundDrawablesWithIntrinsicBounds(androidx.appcompat.content.res.AppCompatResources.getDrawable(googlePlayLocationPickerView.getContext(), R.drawable.ic_icons_loc_pick_search_active), null, androidx.appcompat.content.res.AppCompatResources.getDrawable(googlePlayLocationPickerView.getContext(), R.drawable.ic_icons_loc_pick_x_close), null);
                        ((EditText) googlePlayLocationPickerView.findCachedView(R.id.searchField)).setOnTouchListener(new TouchListener(googlePlayLocationPickerView, 0));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                ((EditText) googlePlayLocationPickerView.findCachedView(R.id.searchField)).setPadding(((EditText) googlePlayLocationPickerView.findCachedView(R.id.searchField)).getPaddingLeft(), ((EditText) googlePlayLocationPickerView.findCachedView(R.id.searchField)).getPaddingTop(), AppUtilsKt.dpToPx(30), ((EditText) googlePlayLocationPickerView.findCachedView(R.id.searchField)).getPaddingBottom());
                // Only the left icon depends on the sheet here: state 3 keeps the active search
                // icon, and any other state or a null behaviour gets the plain one. The right
                // padding has already grown back to dpToPx(30) with no close icon.
                BottomSheetBehavior<View> sheetBehavior2 = googlePlayLocationPickerView.getSheetBehavior();
                if (sheetBehavior2 != null && sheetBehavior2.getState() == 3) {
                    ((EditText) googlePlayLocationPickerView.findCachedView(R.id.searchField)).setCompoundDrawablesWithIntrinsicBounds(androidx.appcompat.content.res.AppCompatResources.getDrawable(googlePlayLocationPickerView.getContext(), R.drawable.ic_icons_loc_pick_search_active), null, null, null);
                } else {
                    ((EditText) googlePlayLocationPickerView.findCachedView(R.id.searchField)).setCompoundDrawablesWithIntrinsicBounds(androidx.appcompat.content.res.AppCompatResources.getDrawable(googlePlayLocationPickerView.getContext(), R.drawable.ic_icons_loc_pick_search), null, null, null);
                }
                ((EditText) googlePlayLocationPickerView.findCachedView(R.id.searchField)).setOnTouchListener(null);
                googlePlayLocationPickerView.showLoadingIndicator();
                ((ProgressBar) googlePlayLocationPickerView.findCachedView(R.id.progress)).setVisibility(8);
                // Reached with a state other than 3 or with text of at most 2 characters. For
                // example, "ab" in state 3 makes the error label VISIBLE, while "" in state 3
                // calls onMyLocationClicked.
                BottomSheetBehavior<View> sheetBehavior3 = googlePlayLocationPickerView.getSheetBehavior();
                // This simplifies to: G is not 3, or the text does not have 1 or 2 characters.
                if (!(sheetBehavior3 != null && sheetBehavior3.getState() == 3) || !(editable.length() < 3 && editable.toString().length() > 0)) {
                    BottomSheetBehavior<View> sheetBehavior4 = googlePlayLocationPickerView.getSheetBehavior();
                    // With G not 3, the method returns here and leaves the error label as it was.
                    // Only G at 3 with empty text reaches the presenter call.
                    if (sheetBehavior4 != null && sheetBehavior4.getState() == 3) {
                        LocationPickerPresenter locationPickerPresenter2 = googlePlayLocationPickerView.presenter;
                        if (locationPickerPresenter2 != null) {
                            locationPickerPresenter2.onMyLocationClicked();
                            ((TextView) googlePlayLocationPickerView.findCachedView(R.id.searchFieldError)).setVisibility(4);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    return;
                }
                ((TextView) googlePlayLocationPickerView.findCachedView(R.id.searchFieldError)).setVisibility(0);
                return;
            case 2:
                LocationPickerView locationPickerView = (LocationPickerView) obj2;
                int locationRequestCode = LocationPickerView.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(locationPickerView, "this$0");
                // Ignores the accepted value and forwards the event to the view's activity field.
                locationPickerView.activity.onButtonClicked();
                return;
            case 3:
                BrowseMapGoogle browseMapGoogle = (BrowseMapGoogle) obj2;
                int browseRequestCode = BrowseMapGoogle.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(browseMapGoogle, "this$0");
                // Each lookup is null-checked separately, so a missing list only skips its own
                // step, and the flag and view model are still updated.
                RecyclerView recyclerView = (RecyclerView) browseMapGoogle.findCachedViewById(R.id.itemList);
                if (recyclerView != null) {
                    recyclerView.setVisibility(8);
                }
                RecyclerView recyclerView2 = (RecyclerView) browseMapGoogle.findCachedViewById(R.id.itemList);
                if (recyclerView2 != null) {
                    // Alpha returns to 1 while the list is hidden, so it is not left faded for
                    // whatever shows it next.
                    recyclerView2.setAlpha(1.0f);
                }
                // The flag is cleared before setValue, so observers that setValue notifies on this
                // thread already read isAnimating as false.
                browseMapGoogle.isAnimating = false;
                browseMapGoogle.getViewModel().itemListHidden.setValue(Boolean.TRUE);
                return;
            case 4:
                EmailPromptView emailPromptView = (EmailPromptView) obj2;
                // Ignores the accepted value and forwards the event to the view's presenter.
                emailPromptView.presenter.onButtonClicked();
                return;
            case 5:
                RatingCardView ratingCardView = (RatingCardView) obj2;
                Animator ratingAnimator = (Animator) obj;
                Intrinsics.checkNotNullParameter(ratingCardView, "this$0");
                // A ViewPropertyAnimator starts by itself on the next frame, so these 500 ms fades
                // need no start() call.
                ratingCardView.binding.ratingText.animate().alpha(0.0f).setDuration(500);
                // Disabled as the fade begins, so the rating text stops taking input while it
                // disappears.
                ratingCardView.binding.ratingText.setEnabled(false);
                ratingCardView.binding.pickupTimeText.animate().alpha(0.0f).setDuration(500);
                TextView titlePost = ratingCardView.binding.titlePost;
                // Alpha 0 is set before making titlePost VISIBLE, so it joins layout and is
                // measured for the listener below without appearing on screen.
                titlePost.setAlpha(0.0f);
                titlePost.setVisibility(0);
                for (View starView : ratingCardView.starViews) {
                    starView.animate().alpha(0.0f).setDuration(500);
                }
                TextView titlePostView = ratingCardView.binding.titlePost;
                Intrinsics.checkNotNullExpressionValue(titlePostView, "binding.titlePost");
                // Attached after the visibility change, so RowOffsetLayoutListener sees a layout
                // pass that includes titlePost.
                titlePostView.getViewTreeObserver().addOnGlobalLayoutListener(new RowOffsetLayoutListener(titlePostView, ratingCardView));
                int height = ratingCardView.binding.totalText.getHeight();
                int height2 = ratingCardView.binding.packagingText.getHeight();
                int height3 = ratingCardView.binding.scrollView.getHeight();
                int height4 = ratingCardView.binding.pickupTimeText.getHeight();
                int height5 = ratingCardView.binding.actionLayout.getHeight();
                // Grows from totalText's current height to dpToPx(206) plus the current heights of
                // actionLayout, pickupTimeText, scrollView and packagingText. For example, with
                // dpToPx(206) at 412 and heights of 60, 30, 300 and 40, the end value is 842.
                ValueAnimator heightAnimator = ValueAnimator.ofInt(new int[]{height, AppUtilsKt.dpToPx(206) + height5 + height4 + height3 + height2});
                AnimatorCallbacks animatorCallbacks = new AnimatorCallbacks(null, null, null, null, 15);
                animatorCallbacks.endCallback = new ItemClickListener(ratingCardView, 6);
                heightAnimator.addListener(animatorCallbacks);
                heightAnimator.addUpdateListener(new AnimatorUpdateListener(ratingCardView, 1));
                heightAnimator.setDuration(250);
                // The 500 ms delay equals the fade duration, so the 250 ms height change runs from
                // 500 to 750 ms after accept.
                heightAnimator.setStartDelay(500);
                heightAnimator.start();
                return;
            case 6:
                EditDataActivity editDataActivity = (EditDataActivity) obj2;
                int editRequestCode = EditDataActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(editDataActivity, "this$0");
                // Like branch 2, this branch ignores the accepted value and forwards to
                // onButtonClicked.
                editDataActivity.onButtonClicked();
                return;
            default:
                LocationpickerOverlayHuawei locationpickerOverlayHuawei = (LocationpickerOverlayHuawei) obj2;
                Animator overlayAnimator = (Animator) obj;
                int overlayRequestCode = LocationpickerOverlayHuawei.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(locationpickerOverlayHuawei, "this$0");
                // Default branch, reached by type 7 and by any value outside 0 to 6. It only
                // clears isAnimating on the overlay.
                locationpickerOverlayHuawei.isAnimating = false;
                return;
        }
    }
}
