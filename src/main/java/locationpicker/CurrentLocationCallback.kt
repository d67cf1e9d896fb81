package locationpicker

import androidx.core.util.Consumer
import app.map.MapViewport
import com.app.tgtg.model.remote.item.LatLngInfo

/** The location providers take a java.util.function.Consumer: a live fix goes on to ActionConsumer kind 0. */
fun CurrentLocationCallback(model: LocationPickerModel, onSuccess: Consumer<MapViewport>) =
    java.util.function.Consumer<LatLngInfo>(ActionConsumer(model, onSuccess, 0)::accept)
