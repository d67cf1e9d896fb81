/*
 * Configures the checkout dialog's bottom sheet when the dialog is shown. It finds the
 * design_bottom_sheet view, stores its behavior on the fragment for other code to use, opens the
 * sheet fully and registers SheetStateCallback for state changes. If there is no dialog or no
 * sheet view, it does nothing.
 */
package app.checkout.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final EmbeddedCheckoutFragment fragment;

    public SheetShowListener(EmbeddedCheckoutFragment embeddedCheckoutFragment) {
        this.fragment = embeddedCheckoutFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        EmbeddedCheckoutFragment fragment = this.fragment;
        EmbeddedCheckoutFragment.Factory factory = EmbeddedCheckoutFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Dialog dialog = fragment.getDialog();
        View sheetView = dialog == null ? null : dialog.findViewById(R.id.design_bottom_sheet);
        if (sheetView == null) {
            return;
        }
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheetView);
        // Stored before it is configured, so later code that reads the fragment's field, such as
        // the step fade that expands the sheet, reaches this same behavior.
        fragment.bottomSheetBehavior = behavior;
        Intrinsics.checkNotNull(behavior);
        // With fit-to-contents off, the half-expanded position follows the ratio, so the ratio
        // 1.0E-4 below makes a half-expanded sheet show only one ten-thousandth of the parent
        // height.
        behavior.setFitToContents(false);
        BottomSheetBehavior<View> bottomSheetBehavior = fragment.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        bottomSheetBehavior.setHalfExpandedRatio(1.0E-4f);
        BottomSheetBehavior<View> bottomSheetBehavior2 = fragment.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior2);
        // 3 is STATE_EXPANDED, so the sheet opens fully as soon as the dialog shows.
        bottomSheetBehavior2.setState(3);
        BottomSheetBehavior<View> bottomSheetBehavior3 = fragment.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior3);
        SheetStateCallback callback = new SheetStateCallback(fragment);
        bottomSheetBehavior3.addBottomSheetCallback(callback);
    }
}
