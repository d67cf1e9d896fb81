/*
 * Steps one clustered store marker through a list of icons as a ValueAnimator runs, raising the
 * marker above the others and showing the item carousel.
 */
package app.browse.map

import android.animation.ValueAnimator
import browse.item.StoreMapMarker
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.Marker

class MarkerIconAnimationListener(
    private val owner: BrowseMapHuawei,
    private val item: StoreMapMarker,
    private val icons: ArrayList<BitmapDescriptor>
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // mClusterManager throws until the map is ready; a marker the renderer has not drawn is
        // skipped.
        val marker: Marker? = (owner.mClusterManager.renderer as BrowseMapHuawei.MyClusterRenderer).getMarker(item)
        marker?.let {
            // The animated value must be an Int index into icons.
            val iconIndex = animation.animatedValue as Int
            it.setIcon(icons[iconIndex])
            it.setZIndex(3.0f)
            owner.isAnimatingMarker = true
            owner.showList()
        }
    }
}
