/*
 * Looks up colours and drawables from a context. Colours go through ContextCompat on every API
 * level, while Api21 calls the context directly and so needs API 21 or later.
 */
package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Context resource lookups that work on every API level. */
object ContextHelper {
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** Lookups available on the platform itself from API 21. */
    object Api21 {
        fun getDrawable(context: Context, drawableRes: Int): Drawable? = context.getDrawable(drawableRes)
    }
}
