/*
 * This coroutine body never suspends. invoke reads the helper's latitude and longitude, wraps them
 * in a Huawei maps LatLng, stores it on the map and returns Unit straight away, so the coroutine
 * completes in a single step. The map keeps whatever the helper held at that moment.
 */
package app.browse.map;

import com.app.tgtg.model.remote.item.LatLngInfo;
import com.huawei.hms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block started by the map's item observer while no polygon is drawn: takes the
 * location that the map's location helper holds as the map's current location.
 */
public final class LocationFetchBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final BrowseMapHuawei browseMap;

    public LocationFetchBlock(BrowseMapHuawei browseMap, Continuation<? super LocationFetchBlock> completion) {
        this.browseMap = browseMap;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        LatLngInfo location = browseMap.locationHelper.getLatLngInfo();
        browseMap.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        return Unit.INSTANCE;
    }
}
