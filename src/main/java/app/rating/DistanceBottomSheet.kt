/*
 * Bottom sheet dialog that lists fixed distance choices as DistanceItemView rows, using the
 * mile-based values when DeviceUtils.usesMiles() is true. The option exactly equal to
 * distanceMeters starts checked. Tapping a row checks only that row, then after 250 ms sends its
 * distance to listener and closes the dialog.
 */
package app.rating

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import locationpicker.DoubleValueReceiver
import utils.DeviceUtils
import android.os.Handler
import ui.debounce.setDebouncedClickListener

class DistanceBottomSheet(
	context: Context,
	private val distanceMeters: Double,
	@JvmField val listener: DoubleValueReceiver,
) : BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {

	// 2, 3, 5, 10 and 20 miles expressed in kilometres
	private val distanceOptionsUS by lazy { arrayListOf(3.218, 4.827, 8.045, 16.09, 32.18) }


    init {
		val view = View.inflate(context, R.layout.overlay_distance_bottomsheet, null)
		val distanceOptions = arrayListOf(3.0, 5.0, 10.0, 15.0, 30.0)
		setContentView(view)
		if(DeviceUtils.usesMiles()){
			addDistanceOptions(distanceOptionsUS)
		}else{
			addDistanceOptions(distanceOptions)
		}
	}

	fun addDistanceOptions(options: ArrayList<Double>) {
		val itemViews = ArrayList<DistanceItemView>()
		options.forEach { optionDistance ->
			val itemView = DistanceItemView(context, optionDistance)
			(findViewById<LinearLayout>(R.id.distanceList) as LinearLayout).addView(itemView)
			itemViews.add(itemView)

			// Exact double comparison: only a value identical to an option, such as 5.0,
			// preselects it.
			if (optionDistance == distanceMeters) {
				itemView.setChecked(true)
			}

			itemView.setDebouncedClickListener {
				// itemViews holds every row by the time a click can happen, so this clears all
				// checks.
				itemViews.forEach {
					it.setChecked(false)
				}
				itemView.setChecked(true)
				// The 250 ms delay keeps the dialog open long enough for the newly checked row to
				// be seen before it closes.
				Handler().postDelayed({
					listener.accept(itemView.distance)
					dismiss()
				}, 250L)
			}
		}

	}
}
