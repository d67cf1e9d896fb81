/*
 * Detects the soft keyboard showing and hiding by comparing the window's visible frame with the
 * root view height on each global layout pass, and notifies the layout only on a change, using its
 * keyboardVisible flag to suppress repeated calls.
 */
package app.locationpicker.googleplay;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;
import locationpicker.LocationPickerLayout;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LocationPickerLayout fragment;

    @Override
    public final void onGlobalLayout() {
        LocationPickerLayout pickerView = this.fragment;
        Intrinsics.checkNotNullParameter(pickerView, "this$0");
        Rect rect = new Rect();
        pickerView.getRootView().getWindowVisibleDisplayFrame(rect);
        // rect.bottom is the lowest visible pixel of the window; e.g. with a 2000 px root, bottom
        // 1100 leaves a 900 px gap above the 300 px (15%) threshold, so the keyboard counts as
        // shown, while bottom 1900 leaves 100 px and counts as hidden.
        int height = pickerView.getRootView().getRootView().getHeight();
        // The keyboard is taken as shown when it covers more than 15% of the root view
        if (((double) (height - rect.bottom)) > ((double) height) * 0.15d) {
            // The flag is updated after the callback, so during onKeyboardShown or
            // onKeyboardHidden it still holds the old state.
            if (!pickerView.keyboardVisible) {
                pickerView.onKeyboardShown();
                pickerView.keyboardVisible = true;
            }
        } else if (pickerView.keyboardVisible) {
            pickerView.onKeyboardHidden();
            pickerView.keyboardVisible = false;
        }
    }

    public KeyboardVisibilityListener(LocationPickerLayout pickerView) {
        this.fragment = pickerView;
    }
}
