/*
 * Handles touches keyed by kind: kind 0 makes the right-hand drawable of the picker's search field
 * act as a clear button, and any other kind forwards events to a rating swipe view's gesture
 * detector. The boolean returned tells Android whether the event was consumed.
 */
package app.locationpicker.googleplay;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.tgtg.R;

import app.discover.rating.RatingSwipeView;
import kotlin.jvm.internal.Intrinsics;
import locationpicker.LocationPickerPresenter;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    /**
     * Both kinds must be given a ViewGroup; onTouch then casts it further to the type its branch
     * needs.
     */
    public TouchListener(ViewGroup viewGroup, int i10) {
        this.kind = i10;
        this.target = viewGroup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z10;
        switch (this.kind) {
            case 0:
                GooglePlayLocationPickerView contactUsFragment = (GooglePlayLocationPickerView) this.target;
                Intrinsics.checkNotNullParameter(contactUsFragment, "this$0");
                Intrinsics.checkNotNullParameter(motionEvent, "event");
                // Only a release on the right-hand (clear) icon of the search field counts
                if (motionEvent.getAction() != 1 || ((EditText) contactUsFragment.findCachedViewById(R.id.searchField)).getCompoundDrawables()[2] == null || motionEvent.getRawX() < ((EditText) contactUsFragment.findCachedViewById(R.id.searchField)).getRight() - ((EditText) contactUsFragment.findCachedViewById(R.id.searchField)).getCompoundDrawables()[2].getBounds().width()) {
                    z10 = false;
                } else {
                    // Clears the text, resets results, then notifies the presenter; an
                    // uninitialized presenter throws after the text and results are already
                    // cleared, and returning true consumes the release.
                    contactUsFragment.clearSearchText();
                    contactUsFragment.resetSearchResults();
                    LocationPickerPresenter locationPickerPresenter = contactUsFragment.presenter;
                    if (locationPickerPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    locationPickerPresenter.onSearchCleared();
                    z10 = true;
                }
                return z10;
            default:
                RatingSwipeView ratingSwipeView = (RatingSwipeView) this.target;
                boolean z11 = RatingSwipeView.enabled;
                Intrinsics.checkNotNullParameter(ratingSwipeView, "this$0");
                // Events are consumed only when the detector reports it handled them; an
                // uninitialized detector throws.
                GestureDetector detector = ratingSwipeView.mDetector;
                if (detector != null) {
                    return detector.onTouchEvent(motionEvent);
                }
                Intrinsics.throwUninitializedPropertyAccessException("mDetector");
                throw null;
        }
    }
}
