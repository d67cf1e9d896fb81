/*
 * Wraps the colour in a single-colour ColorStateList so the same tint applies in every view state,
 * and sets it through ImageViewCompat.
 */
package widgets

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/** Tints an image view's image with one colour. */
object ImageTints {

    @JvmStatic
    fun setTint(view: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
    }
}
