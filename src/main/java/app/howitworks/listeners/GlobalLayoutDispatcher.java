/*
 * Handles global layout passes for one of two targets, chosen by kind. Kind 0 rechecks a
 * HowDoesItWorkActivity's visible steps. Any other kind treats the target as a
 * GooglePlayLocationPickerView and, once for each raised needsPeekHeightUpdate flag, sets the
 * bottom sheet's peek height just past the lowest visible location button. A target whose type
 * does not match its kind fails the cast.
 */
package app.howitworks.listeners;

import android.view.ViewTreeObserver;
import android.widget.Button;

import app.auth.AppUtilsKt;
import app.locationpicker.googleplay.GooglePlayLocationPickerView;
import com.app.tgtg.R;
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        // Every kind other than 0, not only 1, reaches the location picker branch.
        switch (this.kind) {
            case 0:
                {
                    HowDoesItWorkActivity activity = (HowDoesItWorkActivity) this.target;
                    activity.checkVisibleSteps();
                    return;
                }
            default:
                {
                    GooglePlayLocationPickerView pickerView = (GooglePlayLocationPickerView) this.target;
                    if (pickerView.needsPeekHeightUpdate) {
                        // The flag is cleared before the sheet behavior is checked. When the
                        // behavior is null nothing is set, and the peek height is not retried
                        // until the flag is raised again.
                        pickerView.needsPeekHeightUpdate = false;
                        // The peek height ends just below the lowest visible location button.
                        if (((Button) pickerView.findCachedViewById(R.id.btnUseMarkedLocation)).getVisibility() == 8) {
                            BottomSheetBehavior sheetBehavior = pickerView.getSheetBehavior();
                            if (sheetBehavior != null) {
                                int bottom = ((Button) pickerView.findCachedViewById(R.id.tvUseCurrentLocationBtn)).getBottom();
                                // For example, with the marked-location button GONE, a
                                // current-location button bottom of 400 and a dpToPx(12) result of
                                // 36, the peek height becomes 436.
                                sheetBehavior.setPeekHeight(AppUtilsKt.dpToPx(12) + bottom);
                            }
                        } else {
                            BottomSheetBehavior sheetBehavior = pickerView.getSheetBehavior();
                            if (sheetBehavior != null) {
                                int bottom = ((Button) pickerView.findCachedViewById(R.id.btnUseMarkedLocation)).getBottom();
                                sheetBehavior.setPeekHeight(AppUtilsKt.dpToPx(12) + bottom);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
