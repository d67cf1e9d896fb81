/*
 * Handles global layout passes for one of two targets, chosen by kind at construction. Kind 0
 * treats the target as a HowDoesItWorkActivity and rechecks which steps are visible. Any other
 * kind treats it as a LocationPickerView and, once for each raised needsPeekHeightUpdate flag,
 * sets the bottom sheet's peek height from a button's bottom edge. The target's real type must
 * match the kind, or the cast throws ClassCastException.
 */
package app.howitworks.listeners;

import android.view.ViewTreeObserver;
import android.widget.Button;

import app.auth.AppUtilsKt;
import app.locationpicker.LocationPickerView;
import com.app.tgtg.R;
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public BottomSheetLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                {
                    HowDoesItWorkActivity activity = (HowDoesItWorkActivity) this.target;
                    activity.checkVisibleSteps();
                    return;
                }
            default:
                {
                    LocationPickerView pickerView = (LocationPickerView) this.target;
                    if (pickerView.needsPeekHeightUpdate) {
                        // The flag is cleared before measuring, so later layout passes skip this
                        // work until the view raises it again.
                        pickerView.needsPeekHeightUpdate = false;
                        // The peek height ends just below the lowest visible location button.
                        if (((Button) pickerView.findCachedViewById(R.id.btnUseMarkedLocation)).getVisibility() == 8) {
                            BottomSheetBehavior sheetBehavior = pickerView.getSheetBehavior();
                            // Intrinsics.checkNotNull throws a NullPointerException when the
                            // picker has no sheet behavior yet.
                            Intrinsics.checkNotNull(sheetBehavior);
                            int bottom = ((Button) pickerView.findCachedViewById(R.id.tvUseCurrentLocationBtn)).getBottom();
                            // For example, a current-location button bottom of 400 and a
                            // dpToPx(12) result of 36 give a peek height of 436.
                            sheetBehavior.setPeekHeight(AppUtilsKt.dpToPx(12) + bottom);
                        } else {
                            BottomSheetBehavior sheetBehavior = pickerView.getSheetBehavior();
                            Intrinsics.checkNotNull(sheetBehavior);
                            int bottom = ((Button) pickerView.findCachedViewById(R.id.btnUseMarkedLocation)).getBottom();
                            sheetBehavior.setPeekHeight(AppUtilsKt.dpToPx(12) + bottom);
                        }
                    }
                    return;
                }
        }
    }
}
