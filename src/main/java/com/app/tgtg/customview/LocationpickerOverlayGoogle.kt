package com.app.tgtg.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * The search circle drawn over the Google picker's map, around the marker. While an animation
 * runs the circle is drawn at [animationProgress] (0 to 1) of its size.
 */
class LocationpickerOverlayGoogle(context: Context) : View(context) {
    var radiusMeters = 0.0
        private set
    @JvmField var animationProgress = 1f
    @JvmField var isAnimating = false
    @JvmField var animationDone = false

    /** The offset and the flag the morestuff end listener resets when an animation ends. */
    @JvmField var offset = 0f
    @JvmField var animating = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.rgb(0, 120, 90)
    }

    fun updateRadius(meters: Double) {
        radiusMeters = meters
        invalidate()
    }

    /** The camera moved: the circle is drawn again over the new map position. */
    fun update() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (radiusMeters <= 0) return
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        val scale = if (isAnimating && !animationDone) animationProgress else 1f
        canvas.drawCircle(paddingLeft + w / 2f, paddingTop + h / 2f, minOf(w, h) / 3f * scale, paint)
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_FLAGS = 0
    }
}
