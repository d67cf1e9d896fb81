/*
 * Tap listener that runs the header's onChangeLocation callback and does nothing while that
 * callback is null.
 */
package app.rating

import android.view.View
import com.app.tgtg.customview.LocationHeaderView

class LocationHeaderClickHandler(private val locationHeader: LocationHeaderView) : (View) -> Unit {
	override fun invoke(it: View) {
		locationHeader.onChangeLocation?.invoke()
	}
}
