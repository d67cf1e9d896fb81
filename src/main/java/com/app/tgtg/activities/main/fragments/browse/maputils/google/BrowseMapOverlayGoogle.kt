/*
 * Draws a stroked circle centred in the padded view area, with a radius of one third of the area's
 * shorter side, and reports how many kilometres that circle spans on the map. setMap stores the
 * map and measures at once. Nothing here listens to the map, so updateRadius must be called again
 * after each camera change. setRadius and setVisible only change the stored value or flag and then
 * redraw.
 */
package com.app.tgtg.activities.main.fragments.browse.maputils.google

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.location.Location
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.maps.GoogleMap

/**
 * The search circle drawn over the browse map. Its radius on screen is fixed; currentRadius is
 * the distance (km) it covers on the map below, measured from the map's projection.
 */
class BrowseMapOverlayGoogle(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var map: GoogleMap? = null
    private var shown = true
    var currentRadius: Double = 0.0
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.rgb(0, 120, 90)
    }

    /**
     * Example: a 900x600 px view with no padding gives a radius of 600 / 3 = 200 px.
     */
    private val circleRadiusPx: Float
        get() = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 3f

    fun setMap(googleMap: GoogleMap) {
        map = googleMap
        updateRadius()
    }

    /** Measures the distance the circle covers at the map's current camera. */
    fun updateRadius() {
        // Before setMap the map is null, so the previous radius is kept.
        val projection = map?.projection ?: return
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2
        val centre = projection.fromScreenLocation(Point(cx, cy))
        // The edge point lies straight to the right of the centre, so the distance is measured
        // along one screen row.
        val edge = projection.fromScreenLocation(Point(cx + circleRadiusPx.toInt(), cy))
        val result = FloatArray(1)
        Location.distanceBetween(centre.latitude, centre.longitude, edge.latitude, edge.longitude, result)
        // distanceBetween puts metres in result[0]; dividing by 1000 gives km, so 2500 m becomes
        // 2.5. There is no redraw here, because the circle's size on screen does not change.
        currentRadius = result[0] / 1000.0
    }

    fun setRadius(km: Double) {
        currentRadius = km
        invalidate()
    }

    fun setVisible(visible: Boolean) {
        shown = visible
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Before layout the size is zero, so nothing is drawn.
        if (!shown || circleRadiusPx <= 0) return
        canvas.drawCircle(paddingLeft + (width - paddingLeft - paddingRight) / 2f,
            paddingTop + (height - paddingTop - paddingBottom) / 2f, circleRadiusPx, paint)
    }
}
