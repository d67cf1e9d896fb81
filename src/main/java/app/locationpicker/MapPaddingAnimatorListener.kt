/*
 * On each animation frame, applies the animator's current value as the bottom inset of the map,
 * the shadow marker's margin and the overlay, keeping all three aligned.
 */
package app.locationpicker

import android.animation.ValueAnimator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.tgtg.R
import com.app.tgtg.customview.LocationpickerOverlayHuawei
import com.huawei.hms.maps.MapView

class MapPaddingAnimatorListener(val fragment: LocationPickerView, val animator: ValueAnimator, val shadowParams: ConstraintLayout.LayoutParams) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val map = fragment.findCachedViewById(R.id.huaweiMapView) as MapView
        // The value comes from the held animator, not the callback argument, and is cast to Int,
        // so that animator must produce int values.
        map.setPadding(0, 0, 0, animator.animatedValue as Int)
        shadowParams.setMargins(0, 0, 0, animator.animatedValue as Int)
        (fragment.findCachedViewById(R.id.shadowMarker) as ImageView).layoutParams = shadowParams
        val locationPickerOverLay = fragment.findCachedViewById(R.id.locationOverLayHuawei) as LocationpickerOverlayHuawei
        locationPickerOverLay.setPadding(0, 0, 0, animator.animatedValue as Int)
    }
}
