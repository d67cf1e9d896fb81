/*
 * Draws a stroked circle centred in the padded area, with a radius of one third of the shorter
 * side, but holds no map. currentRadius changes only through setRadius, and refresh and
 * updateRadius only request a redraw.
 */
package com.app.tgtg.activities.main.fragments.browse.maputils.huawei

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The search circle drawn over the Huawei browse map, redrawn as the camera moves. */
class BrowseMapOverlayHuawei(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.rgb(0, 120, 90)
    }

    /** The distance (km) the circle stands for. */
    var currentRadius: Double = 0.0
        private set

    fun setRadius(km: Double) {
        currentRadius = km
        invalidate()
    }

    /** Redraws the circle after a camera move. */
    fun refresh() = invalidate()

    /** Redraws the circle for the area now under it. */
    fun updateRadius() = invalidate()

    override fun onDraw(canvas: Canvas) {
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        // Skips drawing until layout gives the padded area a positive size, for example before the
        // first measure.
        if (w <= 0 || h <= 0) return
        canvas.drawCircle(paddingLeft + w / 2f, paddingTop + h / 2f, minOf(w, h) / 3f, paint)
    }
}
