package locationpicker

import androidx.core.util.Consumer
import app.map.MapViewport
import com.app.tgtg.model.remote.item.LatLngInfo

/** Hands a live location fix to the picker as the viewport to show. */
class CurrentLocationCallback(
    private val model: LocationPickerModel,
    private val onSuccess: Consumer<MapViewport>
) : java.util.function.Consumer<LatLngInfo> {
    override fun accept(latLng: LatLngInfo) {
        onSuccess.accept(MapViewport(latLng))
    }
}
