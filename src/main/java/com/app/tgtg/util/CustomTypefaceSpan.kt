/*
 * Applies a given Typeface when text is drawn and measured, and fakes any bold or italic that the
 * paint's old typeface had but the new one lacks.
 */
package com.app.tgtg.util

import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.Typeface.BOLD
import android.graphics.Typeface.ITALIC
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String, private val typeface: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeface(paint, typeface)
    }

    fun applyCustomTypeface(paint: Paint, newTypeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // Keeps the old style bits the new typeface lacks: old BOLD_ITALIC (3) with new ITALIC (2)
        // gives 3 and not 2 = 1, so only bold is faked; a null old typeface gives 0 and fakes
        // nothing.
        val style = oldStyle and newTypeface.style.inv()
        if (style and BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (style and ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = newTypeface
    }
}
