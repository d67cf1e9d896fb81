package com.app.tgtg.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/** The search circle drawn over the picker's map, around the marker. */
class LocationpickerOverlayHuawei(context: Context) : View(context) {
    var radiusMeters = 0.0
        private set
    private var changingDistance = false

    /** Progress (0 to 1) of the circle's animation and whether it runs; reset when it ends. */
    @JvmField var progress = 0f
    /** The same progress, under the name the animator listeners write it by. */
    var animationProgress: Float
        get() = progress
        set(value) {
            progress = value
        }
    @JvmField var animating = false
    /** Set while the circle animates; cleared when the animation ends. */
    @JvmField var isAnimating = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.rgb(0, 120, 90)
    }

    fun updateRadius(meters: Double) {
        radiusMeters = meters
        changingDistance = false
        invalidate()
    }

    /** The camera moved: the circle is drawn again over the new map position. */
    fun onMapMoved() {
        invalidate()
    }

    /** While a new radius is being applied the circle is hidden. */
    fun setChangingDistance(changing: Boolean) {
        changingDistance = changing
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (changingDistance || radiusMeters <= 0) return
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        canvas.drawCircle(paddingLeft + w / 2f, paddingTop + h / 2f, minOf(w, h) / 3f, paint)
    }

    companion object {
        const val INITIAL_VALUE = 0
        /** The request code the location picker is opened with. */
        const val REQUEST_CODE = 1212
    }
}
