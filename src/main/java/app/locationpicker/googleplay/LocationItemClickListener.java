/*
 * Turns a tap on a location search result into a presenter call: the tapped position indexes the
 * layout's current locations list, and that entry's string component and coordinates are passed to
 * showLocationOnMap.
 */
package app.locationpicker.googleplay;

import android.view.View;
import android.widget.AdapterView;

import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.mapService.Locations;
import com.google.android.gms.maps.model.LatLng;

import network.ApiUtils;
import kotlin.jvm.internal.Intrinsics;
import locationpicker.LocationPickerLayout;
import locationpicker.LocationPickerPresenter;

public final class LocationItemClickListener implements AdapterView.OnItemClickListener {
    public final LocationPickerLayout fragment;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i10, long j7) {
        LocationPickerLayout pickerView = this.fragment;
        Intrinsics.checkNotNullParameter(pickerView, "this$0");
        LocationPickerLayout.LocationsHolder locationsHolder = pickerView.locations;
        // The locations holder must be set while the list is clickable; a null holder throws here,
        // and a position outside items throws from get.
        Intrinsics.checkNotNull(locationsHolder);
        Locations locations = locationsHolder.items.get(i10);
        String component2 = locations.component2();
        LatLngInfo component3 = locations.component3();
        locations.component4();
        LocationPickerPresenter locationPickerPresenter = pickerView.presenter;
        // The coordinates stay null when the entry has no LatLngInfo or that info yields no Google
        // LatLng, so showLocationOnMap can receive a null position alongside the string.
        LatLngInfo latLngInfo = null;
        if (locationPickerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        if (component3 != null) {
            LatLng latLngGoogle = component3.getLatLngGoogle();
            if (latLngGoogle != null) {
                latLngInfo = ApiUtils.toLatLngInfo(latLngGoogle);
            }
        }
        locationPickerPresenter.showLocationOnMap(latLngInfo, component2);
    }

    public LocationItemClickListener(LocationPickerLayout pickerView) {
        this.fragment = pickerView;
    }
}
