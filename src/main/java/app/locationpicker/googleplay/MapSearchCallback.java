/*
 * Provides two Consumer callbacks for the Google Play location picker, chosen by kind: kind 0
 * confirms the location under the map camera, and any other kind reacts to search text changes.
 * Confirming stores the camera target through the LocationManagerGoogle singleton and saves the
 * selected radius to settings when one is set. It then hands the same target to the presenter as a
 * LatLngInfo. The text branch shows the progress bar and switches the search field's leading icon
 * depending on whether the bottom sheet is expanded.
 */
package app.locationpicker.googleplay;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.tgtg.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.auth.SingletonHolder;
import app.biodata.AppSettings2;
import app.biodata.LocationManagerGoogle;
import androidx.core.util.Consumer;
import network.ApiUtils;
import kotlin.jvm.internal.Intrinsics;
import locationpicker.LocationPickerPresenter;
import com.google.android.gms.maps.GoogleMap;
import androidx.core.content.ContextCompat;

public final class MapSearchCallback implements Consumer {
    /**
     * 0 selects the confirm branch; every other value selects the text-change branch, whose
     * argument must be a non-null Editable.
     */
    public final int kind;
    public final GooglePlayLocationPickerView fragment;

    @Override
    public final void accept(Object obj) {
        Double selectedRadius;
        int i10 = this.kind;
        GooglePlayLocationPickerView pickerView = this.fragment;
        switch (i10) {
            case 0:
                Intrinsics.checkNotNullParameter(pickerView, "this$0");
                // Nothing happens while the marked-location button is not clickable.
                if (pickerView.getMarkedLocationBtnClickable()) {
                    SingletonHolder singletonHolder = LocationManagerGoogle.holder;
                    Context context = pickerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    LocationManagerGoogle locationManagerGoogle = (LocationManagerGoogle) singletonHolder.get(context);
                    // The map and presenter are late-initialized properties; a null map throws
                    // before anything is saved, but a null presenter throws only after the
                    // location and radius have already been saved.
                    GoogleMap googleMapWrapper = pickerView.map;
                    if (googleMapWrapper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("map");
                        throw null;
                    }
                    LatLng latLng = googleMapWrapper.getCameraPosition().target;
                    Intrinsics.checkNotNullExpressionValue(latLng, "map.cameraPosition.target");
                    locationManagerGoogle.saveSelectedLocation(latLng);
                    // When no radius is selected, the stored radius setting is left as it was.
                    if (pickerView.getSelectedRadius() != null) {
                        selectedRadius = pickerView.getSelectedRadius();
                        Intrinsics.checkNotNull(selectedRadius);
                        AppSettings2.setSelectedRadius(selectedRadius);
                    }
                    LocationPickerPresenter locationPickerPresenter = pickerView.presenter;
                    if (locationPickerPresenter != null) {
                        GoogleMap googleMapWrapper2 = pickerView.map;
                        if (googleMapWrapper2 != null) {
                            LatLng latLng2 = googleMapWrapper2.getCameraPosition().target;
                            Intrinsics.checkNotNullExpressionValue(latLng2, "map.cameraPosition.target");
                            locationPickerPresenter.onLocationPicked(ApiUtils.toLatLngInfo(latLng2));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("map");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(pickerView, "this$0");
                // The argument must be a non-null Editable; the progress bar is made visible (0 is
                // View.VISIBLE) on every change.
                Intrinsics.checkNotNullParameter((Editable) obj, "s");
                ((ProgressBar) pickerView.findCachedViewById(R.id.progress)).setVisibility(0);
                BottomSheetBehavior sheetBehavior = pickerView.getSheetBehavior();
                boolean z10 = false;
                // 3 is the expanded sheet state
                boolean z11 = sheetBehavior != null && sheetBehavior.getState() == 3;
                // The error label is hidden (4 is View.INVISIBLE, which keeps its space) only when
                // the sheet is expanded and the text is empty; otherwise its visibility is left
                // untouched.
                if (z11 && obj.toString().length() == 0) {
                    ((TextView) pickerView.findCachedViewById(R.id.searchFieldError)).setVisibility(4);
                }
                BottomSheetBehavior sheetBehavior2 = pickerView.getSheetBehavior();
                if (sheetBehavior2 != null && sheetBehavior2.getState() == 3) {
                    z10 = true;
                }
                // An expanded sheet gets the active search icon, while any other state or a
                // missing sheet behavior gets the plain one; only the left drawable is supplied,
                // so the other three are cleared.
                if (z10) {
                    ((EditText) pickerView.findCachedViewById(R.id.searchField)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(pickerView.getContext(), R.drawable.ic_icons_loc_pick_search_active), null, null, null);
                    return;
                } else {
                    ((EditText) pickerView.findCachedViewById(R.id.searchField)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(pickerView.getContext(), R.drawable.ic_icons_loc_pick_search), null, null, null);
                    return;
                }
        }
    }

    public MapSearchCallback(GooglePlayLocationPickerView pickerView, int i10) {
        this.kind = i10;
        this.fragment = pickerView;
    }
}
