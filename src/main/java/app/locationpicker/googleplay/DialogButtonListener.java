/*
 * Handles both buttons of a location-permission dialog: the positive flag fixed at construction
 * decides whether the presenter requests the permission or shows the rationale, and the dialog is
 * dismissed after either.
 */
package app.locationpicker.googleplay;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import locationpicker.LocationPickerPresenter;

public final class DialogButtonListener implements View.OnClickListener {
    public final boolean positive;
    public final GooglePlayLocationPickerView fragment;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        boolean positive = this.positive;
        GooglePlayLocationPickerView fragment = this.fragment;
        AlertDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Both branches need an initialized presenter; if it is still null, an
        // UninitializedPropertyAccessException is thrown before dismiss runs, leaving the dialog
        // open.
        if (positive) {
            LocationPickerPresenter locationPickerPresenter = fragment.presenter;
            if (locationPickerPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            locationPickerPresenter.requestLocationPermission();
        } else {
            LocationPickerPresenter locationPickerPresenter2 = fragment.presenter;
            if (locationPickerPresenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            locationPickerPresenter2.showPermissionRationale();
        }
        dialog.dismiss();
    }

    public DialogButtonListener(boolean z10, GooglePlayLocationPickerView pickerView, AlertDialog alertDialog) {
        this.positive = z10;
        this.fragment = pickerView;
        this.dialog = alertDialog;
    }
}
